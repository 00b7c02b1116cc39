package io.github.brarotro.kotoseform.compose.fields

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Visibility
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import io.github.brarotro.kotoseform.compose.LocalForm
import io.github.brarotro.kotoseform.onFocusChanged
import io.github.brarotro.kotoseform.fields.InputFieldAppearance
import io.github.brarotro.kotoseform.fields.PasswordField

/**
 * A single-line text input preconfigured for passwords.
 *
 * Renders an [InputField] with a password keyboard, autocorrect turned off, and a suffix button
 * that toggles between masked and visible text. The text starts out masked.
 *
 * @param field The [io.github.brarotro.kotoseform.fields.PasswordField] element backing this
 * composable, bound to the owning [io.github.brarotro.kotoseform.Form].
 * @param appearance Visual configuration for the input container — text style, colors, shape,
 * border, icons, and padding.
 * @param modifier Optional [Modifier] applied to the input, before the internal
 * bring-into-view modifier.
 */
@Composable
fun PasswordField(
    field: PasswordField,
    appearance: InputFieldAppearance,
    modifier: Modifier = Modifier,
) {
    val valueState = field.valueState
    val errorsState = field.errorsState
    val placeholder = field.placeholder
    val isEnabled = field.isEnabledState
    // While true, the input is masked.
    var passwordLocalVisible by remember { mutableStateOf(true) }
    val inputFieldRequester = field.requester
    // An element not bound to a form reports its value changes to the form provided through
    // LocalForm.
    val formRequester = field.form ?: LocalForm.current
    val parentRequester = field.focusState
    val hasFocus = remember(parentRequester.value) { parentRequester.value?.hasFocus ?: false }
    val viewportRequester = remember { BringIntoViewRequester() }
    // The viewport requester is chained after the caller's modifier, so it always applies whatever
    // the caller passes.
    val finalModifier = modifier.bringIntoViewRequester(viewportRequester)
    // An entry counts as an error only when asWarning is false and as a warning only when it is
    // true, so both flags can be set at once. The keyboard options from FocusableInputField are
    // kept, with only autocorrect and keyboard type overridden.
    FocusableInputField(field, appearance) { keyboardActions, keyboardOptions ->
        InputField(
            value = valueState.value,
            placeholder = placeholder,
            enabled = isEnabled.value,
            appearance = appearance,
            modifier = finalModifier,
            isError = errorsState.value.isNotEmpty() && errorsState.value.any { it.asWarning == false },
            isWarning = errorsState.value.any { it.asWarning == true },
            visualTransformation = if (passwordLocalVisible) {
                // This masked branch is taken first, because the flag starts out true.
                PasswordVisualTransformation()
            } else {
                VisualTransformation.None
            },
            keyboardOptions = keyboardOptions.copy(
                autoCorrectEnabled = false,
                keyboardType = KeyboardType.Password,
            ),
            keyboardActions = keyboardActions,
            focusState = parentRequester.value,
            focusRequester = inputFieldRequester,
            onValueChanged = field::setValue,
            onFocusChanged = { field.onFocusChanged(it, formRequester) },
            trailingIcon = {
                IconButton(onClick = { passwordLocalVisible = !passwordLocalVisible }) {
                    Icon(
                        imageVector = if (passwordLocalVisible) {
                            // While masked, the icon shows Visibility, the action that reveals the
                            // text. Once the text is shown it switches to VisibilityOff.
                            Icons.Default.Visibility
                        } else {
                            Icons.Default.VisibilityOff
                        },
                        contentDescription = null,
                    )
                }
            },
        )
    }
}
