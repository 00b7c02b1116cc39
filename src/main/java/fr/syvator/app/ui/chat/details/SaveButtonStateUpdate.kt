/*
 * Sets the enabled condition of the form's save button from the view model's submitting flag:
 * enabled while not submitting, disabled during a submission.
 */
package fr.syvator.app.ui.chat.details

import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.Field
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.fields.ButtonField

internal class SaveButtonStateUpdate(
    private val viewModel: EditChanInfoViewModel,
) {
    suspend fun apply() {
        // Leaves everything unchanged when there is no form or no ButtonField tagged
        // "save-button".
        val form: Form = viewModel.currentForm() ?: return
        val element: Field<*>? = form.getFieldByTag("save-button")
        val buttonField: ButtonField? = element as? ButtonField
        if (buttonField != null) {
            buttonField.enabledCondition = Condition(!viewModel.isSubmitting.value)
        }
    }

}
