/*
 * Copies the submitted text to the clipboard as an AnnotatedString, then calls onSuccess once
 * setText has returned.
 */
package app.ui.sharedfiles

import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString

class SubmitTextHandler(
    private val clipboardManager: ClipboardManager,
    private val onSuccess: () -> Unit
) : (String) -> Unit {
    override fun invoke(text: String) {
        clipboardManager.setText(AnnotatedString(text))
        onSuccess()
    }
}
