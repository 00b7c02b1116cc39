package fr.syvator.app.ui.sharedfiles

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.HorizontalDivider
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
 * GuestsList's content: one row per guest of the share, with its name and contact chips (a tapped one copies its text to
 * [clipboardManager]). A guest
 * with an invitation code has a copy button (the code goes to [clipboardManager], then
 * [onCodeCopied] runs). While [enabled] (the share is running) each row has a remove button that
 * hands the guest's index to [onGuestDeleteClick]; the button is usable only while [readOnly] is
 * true, the flag the detail screen passes there (its removableFilesGuests: no removal under way).
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun GuestsListContent(
    onCodeCopied: () -> Unit,
    onGuestDeleteClick: (Int) -> Unit,
    guests: List<SharedFilesTaggedGuest>,
    clipboardManager: ClipboardManager,
    enabled: Boolean,
    readOnly: Boolean,
) {
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        itemsIndexed(guests) { index, tagged ->
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Column(modifier = Modifier.weight(1f)) {
                    Text(tagged.guest.name, style = MaterialTheme.typography.titleMedium)
                    // A tapped contact chip copies its e-mail or phone, as the app's chips do.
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
                if (enabled) {
                    IconButton(onClick = { onGuestDeleteClick(index) }, enabled = readOnly) {
                        Icon(Icons.Filled.Delete, contentDescription = null)
                    }
                }
            }
            HorizontalDivider()
        }
    }
}
