/*
 * Draws a TrailingLabelTextField as a focusable input, reading its value, error, enabled and focus
 * state on each composition and sending edits and focus changes back to the field.
 * FocusableInputField supplies the keyboard options and actions, which go straight to InputField.
 */
package app.ui.form2

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.text.StringResource
import io.github.brarotro.kotoseform.compose.LocalForm
import io.github.brarotro.kotoseform.compose.fields.FocusableInputField
import io.github.brarotro.kotoseform.compose.fields.InputField
import io.github.brarotro.kotoseform.onFocusChanged
import io.github.brarotro.kotoseform.fields.InputFieldAppearance

@Composable
fun FocusableFormField(
    field: TrailingLabelTextField,
    modifier: Modifier = Modifier,
    appearance: InputFieldAppearance,
    placeholder: StringResource? = null
) {
    val value = field.valueState
    val errors = field.errorsState
    val isEnabled = field.isEnabledState
    val fr = field.requester
    // The field's own form wins; LocalForm is the fallback when the field has none.
    val form = field.form ?: LocalForm.current
    val focusState = field.focusState
    // Remembered so the same requester survives recomposition.
    val bringIntoViewRequester = remember { BringIntoViewRequester() }
    // The placeholder argument shows as trailing text; the input's placeholder comes from the
    // field itself.
    val trailingIcon: @Composable (() -> Unit)? = if (placeholder != null) {
        { Text(placeholder.resolve()) }
    } else null
    // Errors with asWarning set only the warning look, others set the error look, so a mix of both
    // shows both at once.
    FocusableInputField(field, appearance) { keyboardActions, keyboardOptions ->
            InputField(
                value = value.value,
                placeholder = field.placeholder,
                enabled = isEnabled.value,
                appearance = appearance,
                modifier = modifier.bringIntoViewRequester(bringIntoViewRequester),
                isError = errors.value.any { e -> !e.asWarning },
                isWarning = errors.value.any { e -> e.asWarning },
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                focusState = focusState.value,
                focusRequester = fr,
                onValueChanged = field::setValue,
                onFocusChanged = { state -> field.onFocusChanged(state, form) },
                trailingIcon = trailingIcon
            )
    }
}
