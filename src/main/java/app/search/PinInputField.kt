/*
 * A masked PIN field that passes an edit on only when the new text is all digits and at most
 * maxLength long.
 */
package app.search

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation

/** A hidden PIN entry: digits only, at most [maxLength] of them. */
@Composable
fun PinInputField(
    value: String,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    focusRequester: FocusRequester? = null,
    maxLength: Int = 4,
) {
    // A rejected edit is dropped, not trimmed: typing a fifth digit into 1234 with maxLength 4
    // leaves 1234, and pasting 12a4 changes nothing; the empty string passes, so clearing works.
    OutlinedTextField(
        value = value,
        onValueChange = { text ->
            if (text.length <= maxLength && text.all(Char::isDigit)) onValueChange(text)
        },
        modifier = if (focusRequester != null) modifier.focusRequester(focusRequester) else modifier,
        singleLine = true,
        visualTransformation = PasswordVisualTransformation(),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
    )
}
