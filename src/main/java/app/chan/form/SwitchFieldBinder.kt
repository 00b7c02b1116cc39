/*
 * Sets up a SwitchField so that it is shown only while the given Condition holds. Each value
 * change goes to a ValueChangeHandler of kind 0 that holds the paragraph field and the listener.
 */
package app.chan.form

import app.support.FormBuilderLambda
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.fields.ParagraphField
import io.github.brarotro.kotoseform.fields.SwitchField

class SwitchFieldBinder(
    val condition: Condition,
    val paragraphField: ParagraphField,
    val onChangeListener: FormBuilderLambda
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        val field = value as SwitchField
        field.visibleCondition = condition
        val listener = onChangeListener
        val paragraph = paragraphField
        field.onValueChange = ValueChangeHandler(0, paragraph, listener)
    }
}
