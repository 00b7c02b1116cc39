/*
 * Composable body for one response field: the input is wrapped in a padded, full-width remove
 * button. Pressing it runs a RemoveFieldsTransaction on the "response" group with an empty list of
 * extra fields, so only this field is dropped. The button's visibility follows the field's enabled
 * state, read from Compose state, so the row redraws when that changes.
 */
package poll

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import app.fields.RemoveButton
import androidx.compose.runtime.Composable
import io.github.brarotro.kotoseform.compose.fieldPadding
import io.github.brarotro.kotoseform.fields.InputField
import io.github.brarotro.kotoseform.formTransaction

public class InputFieldWithPadding(
    private val field: InputField,
    private val viewModel: NewPollViewModel
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val isVisible = field.isEnabledState.value

        RemoveButton(
            isVisible,
            onRemove = {
                val group = viewModel.form.getGroupByTag("response")
                if (group != null) {
                    viewModel.form.formTransaction(init = RemoveFieldsTransaction(ArrayList(), group, this.field, viewModel))
                }
            },
            modifier = Modifier
                .fillMaxWidth()
                .fieldPadding(),
            content = { InputFieldContent(this.field)() },
        )
    }
}
