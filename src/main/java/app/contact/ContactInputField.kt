/*
 * Shows an icon button for a non-blank label; a click runs an ActionLambda that wraps the
 * text-change callback.
 */
package app.contact

import androidx.compose.runtime.Composable
import app.ui.form.ActionLambda
import androidx.compose.material3.IconButton
import androidx.compose.runtime.remember

class ContactInputField(val label: String, val onTextChange: (String) -> Unit) {
    @Composable
    operator fun invoke() {
        if (!label.isBlank()) {
            // The icon button is only shown while the label holds non-blank text
            val callback = onTextChange
            // Keyed on the callback, so the same ActionLambda survives recomposition until a new
            // callback arrives.
            val remembered = remember(callback) { ActionLambda(6, callback) }
            val onClick = remembered as () -> Unit
            IconButton(onClick, content = ContactHomeComposableSingletons.iconButtonContent)
        }
    }
}
