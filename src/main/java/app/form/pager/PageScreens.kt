/*
 * Composables for a password entry field and an inline error message. PageContent shows a
 * single-line OutlinedTextField whose text is masked while a remembered flag is true. The same
 * flag is handed to LoginFormLambda, which is shown as the trailing icon. Each edit goes to
 * onCardClick while the caller holds the value. ErrorText shows a line in the theme's error colour
 * after an 8 dp spacer, inset 16 dp from the start.
 */
package app.form.pager

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp

/**
 * requestState is the shown value, so the caller must store what onCardClick receives, or typed
 * text is not kept.
 */
@Composable
fun PageContent(
    modifier: Modifier,
    requestState: TextFieldValue,
    onCardClick: (TextFieldValue) -> Unit,
    scrollState: KeyboardOptions = KeyboardOptions.Default,
    pagerState: KeyboardActions,
    adapter: MutableInteractionSource
) {
    // true while the password is masked
    val themeState = remember { mutableStateOf(true) }
    // Password keyboard that keeps capitalization, auto-correct and IME action of the given options
    val keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password).copy(
        capitalization = scrollState.capitalization,
        autoCorrectEnabled = scrollState.autoCorrectEnabled,
        imeAction = scrollState.imeAction
    )
    // Read through the delegate so this composable recomposes when LoginFormLambda flips
    // themeState.
    val showPlaceholder by themeState
    // Masking changes only what is drawn; requestState still holds the real characters.
    val loadColor = if (showPlaceholder) PasswordVisualTransformation() else VisualTransformation.None
    val typography = MaterialTheme.typography.bodyMedium

    // Keyed on onCardClick, so the same lambda instance reaches the text field until the callback
    // changes.
    val onValueChange = remember(onCardClick) { { value: TextFieldValue -> onCardClick(value) } }

    OutlinedTextField(
        value = requestState,
        onValueChange = onValueChange,
        modifier = modifier,
        textStyle = typography,
        placeholder = { PasswordLabel() },
        trailingIcon = { LoginFormLambda(themeState) },
        visualTransformation = loadColor,
        keyboardOptions = keyboardOptions,
        keyboardActions = pagerState,
        singleLine = true,
        interactionSource = adapter
    )
}

@Composable
fun ErrorText(textError: String) {
    // ErrorText emits the spacer and the row as siblings, so the 8 dp gap is vertical only inside
    // a Column-like parent.
    Spacer(Modifier.height(8.dp))
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.Top
    ) {
        Spacer(Modifier.width(16.dp))
        Text(
            text = textError,
            modifier = Modifier.fillMaxWidth(),
            style = MaterialTheme.typography.titleSmall.copy(color = MaterialTheme.colorScheme.error)
        )
        Spacer(Modifier.width(16.dp))
    }
}
