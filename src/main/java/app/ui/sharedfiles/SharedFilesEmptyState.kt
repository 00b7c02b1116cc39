/*
 * Draws one full-width line of medium body text holding the empty-invitation string; it takes no
 * parameters, so every empty guest list shows the same wording.
 */
package app.ui.sharedfiles

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import fr.syvator.app.R

/** What the guest list (SharedFilesLazyListBuilder) shows while the share has no guest. */
@Composable
fun SharedFilesEmptyState() {
    // fillMaxWidth comes before padding, so the 16 dp inset sits inside the full width instead of
    // shrinking the text's box.
    Text(
        stringResource(R.string.shared_files_invitation_empty),
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        style = MaterialTheme.typography.bodyMedium,
    )
}
