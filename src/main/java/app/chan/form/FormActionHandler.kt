/*
 * Handles two form callbacks chosen by kind, casting first and second differently in each case.
 * Kind 0 gets a GroupBuilder and adds a switch whose label depends on the Condition in first and
 * whose setup runs RegisterFormLambda kind 2 with the ChanOptions2 in second. Any other kind gets
 * a FocusState for the InputField in first.
 */
package app.chan.form

import androidx.compose.ui.focus.FocusState
import app.forms2.RegisterFormLambda
import app.ui.form.LabelHelpers
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.FocusableField
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.switch
import io.github.brarotro.kotoseform.fields.InputField

class FormActionHandler(
    val kind: Int,
    val first: Any,
    val second: Any
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                val builder = value as GroupBuilder
                val switch = builder.switch(
                    tag = "onlyModeratorsCanSendMessages",
                    label = LabelHelpers.conditionalText(
                        builder,
                        first as Condition,
                        fr.syvator.app.R.string.chan_config_only_moderators_can_send_messages
                    ),
                    init = { RegisterFormLambda<Any?, Any?>(
                        2,
                        second as ChanOptions2
                    ).invoke(this) }
                )
                // The call above only builds the switch; unaryPlus is what adds it to the group.
                builder.unaryPlus(
                    switch
                )
            }
            else -> {
                val focusState = value as FocusState
                val field: FocusableField<*> = first as InputField
                field.setFocusState(focusState)
                // Only gaining focus is reported to the Form in second; losing focus just updates
                // the field's own state.
                if (focusState.isFocused) {
                    (second as Form).setFocus(field)
                }
            }
        }
    }
}
