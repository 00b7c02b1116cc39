// Kind 5 reads a swipe-to-dismiss state's offset (compose material's experimental swipeable API).
@file:OptIn(ExperimentalMaterialApi::class)

package app.ui.form2

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.foundation.text.input.placeCursorAtEnd
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import app.actions.ButtonAction
import app.ui.form.FormCallback
import app.ui.form.GroupLambda
import app.ui.form.ElementHelpers
import app.ui.form.LabelHelpers
import app.repository.Mention
import app.forms2.FormInitializer
import app.text.StringResource
import app.pelbevan.planning.PelbeVanPlanningViewModel as ChimioViewModel
import app.pelbevan.planning.PlanningSummaryField
import app.pelbevan.planning.LabelAppearanceProvider as chimioLabelAppearance
import androidx.compose.material.DismissState
import androidx.compose.material.ExperimentalMaterialApi
import app.ui2.FormValidity
import app.ui2.PlSnackbarEvent
import fr.syvator.app.R
import fr.syvator.app.domain.entities.Category
import fr.syvator.app.domain.entities.NotificationScope
import fr.syvator.app.ui.account.AccountHomeEvent
import fr.syvator.app.ui.account.AccountHomeFragment
import fr.syvator.app.ui.account.information.AccountInformationSubFormViewModel
import fr.syvator.app.ui.chat.mentionResolver
import fr.syvator.app.ui.invitations.PrilaTorViewModel
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.dsl.FormBuilder
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.dsl.buttonField
import io.github.brarotro.kotoseform.dsl.group
import io.github.brarotro.kotoseform.dsl.label
import io.github.brarotro.kotoseform.dsl.switch
import io.github.brarotro.kotoseform.fields.DropDownField
import io.github.brarotro.kotoseform.fields.LabelField
import kotlin.math.roundToInt

/**
 * Single-argument callback whose behaviour is selected by [kind]; [target] is the value it captures.
 */
class FormActionHandler(val kind: Int, val target: Any?) : (Any?) -> Any? {

    /**
     * Each kind casts arg and target to the types it expects, so a mismatched pair throws
     * ClassCastException. Every kind returns Unit except 4, which returns a Boolean, and 5, which
     * returns an IntOffset. Any kind outside 0 to 7 falls through to the else branch.
     */
    override fun invoke(arg: Any?): Any? = when (kind) {
        0 -> {
            // For kind 0, arg is a Category drop-down. Its value is reset to the current
            // allCategoryOption value, and later changes go to DispatchLambda2 with the captured
            // map and the field.
            val field = arg as DropDownField<Category>
            field.value = allCategoryOption.value
            val map = target as Map<*, *>
            field.onValueChange = { DispatchLambda2(0, map, field).invoke(it) }
            Unit
        }

        1 -> {
            // For kind 1, target is the text field's state. The whole text is passed to
            // mentionResolver, and FormLambda2 kind 4 supplies each replacement using the chosen
            // mention.
            val mention = arg as Mention
            val state = target as TextFieldState
            val text = state.text.toString()
            val replaced = mentionResolver.value.replace(text) { app.ui.form.FormLambda2(4, text, mention).invoke(it) as CharSequence }
            // A blank result leaves the text unchanged. Otherwise the entire buffer, from 0 to its
            // length, is replaced and the cursor moved to the end.
            if (replaced.isNotBlank()) {
                state.edit {
                    replace(0, length, replaced)
                    placeCursorAtEnd()
                }
            }
            Unit
        }

        2 -> {
            // For kind 2, the captured Condition becomes the label's visibility condition.
            val element = arg as LabelField
            element.visibleCondition = target as Condition
            Unit
        }

        3 -> {
            // For kind 3, the Boolean is only type-checked. Both switch directions invoke the
            // captured callback with MENTION.
            arg as Boolean
            @Suppress("UNCHECKED_CAST")
            (target as (NotificationScope) -> Unit).invoke(NotificationScope.MENTION)
            Unit
        }

        4 -> {
            // The cast still throws if arg is not a Form, even though its value is not used.
            arg as Form
            val access = target as PrilaTorViewModel
            // Both the chosen "patient-access" and the inviter's right are required. The form
            // argument is not consulted.
            access.isSelected("patient-access") && access.hasRight("patient-document-creation", null)
        }

        5 -> {
            // For kind 5, Density is only type-checked. The result is the dismiss state's
            // horizontal offset rounded to an integer with y fixed at 0, so an offset of -123.6
            // gives IntOffset(-124, 0).
            arg as Density
            IntOffset((target as DismissState).offset.value.roundToInt(), 0)
        }

        6 -> {
            // For kind 6, the string is written to the captured clipboard as an AnnotatedString
            // with no styling.
            val text = arg as String
            (target as ClipboardManager).setText(AnnotatedString(text))
            Unit
        }

        7 -> {
            val appearance = chimioLabelAppearance
            // For kind 7, arg is a group builder, and the elements are added in display order: a
            // first-evaluation switch, a second-evaluation switch, the summary label, the planning
            // summary field, then the submit button. The first switch's label is built from a
            // conditional text tied to the "actionPlanning" tag.
            val builder = arg as GroupBuilder
            val field = builder.switch(
                "skipFirstEvaluation",
                ElementHelpers.resourceAfter(
                    builder,
                    builder.label(
                        label = LabelHelpers.conditionalText(
                            builder,
                            Condition(arrayOf("actionPlanning")) { GroupLambda(4).invoke(it) as Boolean },
                            R.string.ok_chimio_beginning_of_treatment_field_label
                        ),
                        appearance = appearance
                    ),
                    R.string.ok_chimio_skip_first_evaluation_field_label
                )
            )
            // The first switch starts off, and each change is routed to FormCallback kind 10 with
            // that switch.
            field.value = false
            field.onValueChange = { FormCallback(10, field).invoke(it) }
            builder.unaryPlus(field)
            // The second switch is configured by FormInitializer kind 3 rather than by explicit
            // assignments.
            builder.unaryPlus(
                builder.switch(
                    "skipSecondEvaluation",
                    StringResource(R.string.ok_chimio_skip_second_evaluation_field_label),
                    init = { FormInitializer(3).invoke(this) }
                )
            )
            builder.unaryPlus(
                builder.label(
                    label = StringResource(R.string.ok_chimio_planning_summary_field_label),
                    appearance = appearance
                )
            )
            builder.unaryPlus(PlanningSummaryField("planning-summary"))
            val continueLabel = StringResource(R.string.ok_chimio_continue_cycle_button_label)
            val viewModel = target as ChimioViewModel
            // The target is cast to the planning view model only here, and the submit button's
            // click goes to ButtonAction kind 4 with it.
            builder.unaryPlus(
                builder.buttonField("submit-button-start", continueLabel, onClick = ButtonAction(4, viewModel))
            )
            Unit
        }

        else -> {
            // A null outcome does nothing. Success does nothing either; only PasswordChanged has
            // an effect.
            val outcome = arg as AccountInformationSubFormViewModel.Outcome?
            if (outcome != null) {
                when (outcome) {
                    AccountInformationSubFormViewModel.Outcome.PasswordChanged -> {
                        // The target fragment provides both the localized message and the account
                        // view model, which receives a snackbar event styled as a success.
                        val fragment = target as AccountHomeFragment
                        val accountViewModel = fragment.accountViewModel
                        val message = fragment.getString(R.string.account_information_password_changed_message)
                        accountViewModel.dispatch(
                            AccountHomeEvent.AddSnackbarEvent(
                                event = PlSnackbarEvent(
                                    message = message,
                                    style = FormValidity.Success
                                ),
                                false
                            )
                        )
                    }

                    AccountInformationSubFormViewModel.Outcome.Success -> Unit
                }
            }
            Unit
        }
    }
}
