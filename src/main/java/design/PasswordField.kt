/*
 * Wraps the Material3 outlined text field as a password input. The caller owns the text-and-cursor
 * value: it passes the value in and gets each edit through onValueChange. The field shows only
 * what the caller stores back. The caller also supplies the interaction source, so it can watch
 * the field's focus or press state.
 */
package design

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue

/**
 * A masked, single-line password entry (the login screen's password, AuthScreens): the keyboard's
 * Done runs [keyboardActions]; [label], when given, names the field.
 */
@Composable
fun PasswordField(
    modifier: Modifier,
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    label: String?,
    keyboardActions: KeyboardActions,
    interactionSource: MutableInteractionSource,
) {
    // A null label leaves the label slot empty. The password keyboard type and the masking
    // transformation affect only input and display, so onValueChange still receives the real
    // characters.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        label = label?.let { { Text(it) } },
        visualTransformation = PasswordVisualTransformation(),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Done),
        keyboardActions = keyboardActions,
        singleLine = true,
        interactionSource = interactionSource,
    )
}
