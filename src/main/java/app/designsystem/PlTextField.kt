/*
 * Wraps Material 3's OutlinedTextField around a TextFieldValue, so the caller owns the text
 * together with its selection. Every parameter is handed straight through, and the field's other
 * options keep Material's defaults.
 */
package app.designsystem

import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue

/** The app's text field (the packs tab's search field, app.prescription.documents.PrescriptionPackItemContent). */
@Composable
fun PlTextField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    label: @Composable (() -> Unit)? = null,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = false,
) {
    // singleLine is false unless the caller asks, so by default the field wraps and Enter inserts
    // a new line.
    OutlinedTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier,
        label = label,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
    )
}
