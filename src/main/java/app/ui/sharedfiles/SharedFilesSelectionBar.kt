package app.ui.sharedfiles

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import app.search.PlChips
import fr.syvator.app.ui.sharedfiles.SharedFilesDetailsViewModel.SharedFilesTaggedGuest

/**
 * A guest's row of the guest list (FileItemsContent draws it on a full-width surface above a
 * divider): the guest's name and contact chips (a tapped one copies its text to [clipboardManager]);
 * a guest with an invitation code has a copy button (the code goes to [clipboardManager], then
 * [onCodeCopied] runs). While [enabled] (the share is running) and a [onRemove] is given, a remove
 * button hands [index] to it, usable only while [removable] (no removal under way).
 */
@Composable
fun SharedFilesSelectionBar(
    enabled: Boolean,
    removable: Boolean,
    onRemove: ((Int) -> Unit)?,
    index: Int,
    tagged: SharedFilesTaggedGuest,
    clipboardManager: ClipboardManager,
    onCodeCopied: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(modifier = Modifier.weight(1f)) {
            Text(tagged.guest.name, style = MaterialTheme.typography.titleMedium)
            PlChips(chips = tagged.contactFields, clipboardManager = clipboardManager)
        }
        tagged.guest.token?.takeIf { it.isNotBlank() }?.let { code ->
            IconButton(onClick = {
                clipboardManager.setText(AnnotatedString(code))
                onCodeCopied()
            }) {
                Icon(Icons.Filled.ContentCopy, contentDescription = null)
            }
        }
        if (enabled && onRemove != null) {
            IconButton(onClick = { onRemove(index) }, enabled = removable) {
                Icon(Icons.Filled.Delete, contentDescription = null)
            }
        }
    }
}
