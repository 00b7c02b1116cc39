/*
 * Draws one attachment row: a weighted column with the file name and at most one status line, next
 * to a close button that runs onClick. The row keeps no state of its own. The name, the status
 * line and whether the button is enabled all come from data.
 */
package app.videoconference

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import fr.syvator.app.R
import app.chan.form.ComposeUtils
import app.form.pager.UploadProgressContent as UploadProgress
import androidx.compose.ui.graphics.Color

class AttachmentFieldBody(
    val onClick: () -> Unit,
    val data: VcAttachmentFieldData?,
) {
    @Composable
    operator fun invoke() {

        Row(
            modifier = Modifier.fillMaxWidth(1f),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1f gives the column all the width the button leaves. End padding is 0 because
            // spacedBy(8.dp) already separates the column from the button.
            Column(
                modifier = Modifier.weight(1f).padding(
                    start = 8.dp,
                    top = 8.dp,
                    bottom = 8.dp,
                    end = 0.dp
                ),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                // Null data leaves the column empty, and the close button stays enabled.
                if (data != null) {
                    Text(
                        text = data.file.filename,
                        style = MaterialTheme.typography.titleMedium
                    )
                    // Only one status line is shown, picked in the order done, then progress, then
                    // failed. For example, uploadDone false, progress set and uploadFailed true
                    // shows the progress bar, not the failure text.
                    if (data.uploadDone) {
                        Text(
                            text = ComposeUtils.getString2(currentComposer, R.string.upload_done),
                            style = MaterialTheme.typography.labelMedium
                        )

                    } else if (data.progress != null) {
                        UploadProgress(
                            progress = data.progress,
                            modifier = Modifier.fillMaxWidth(1f).padding(4.dp),
                        )

                    } else if (data.uploadFailed == true) {
                        // This is reached only when the upload is not done and no progress is set.
                        // If uploadFailed is null or false, no status line appears at all.
                        Text(
                            text = ComposeUtils.getString2(currentComposer, R.string.upload_failed),
                            color = Color.Red,
                            style = MaterialTheme.typography.labelMedium
                        )
                    }
                }
            }

            // The button is disabled while progress is set, so the attachment can't be removed
            // mid-upload. With null data, data?.progress is null and the button stays enabled.
            IconButton(
                onClick = onClick,
                enabled = data?.progress == null,
                colors = IconButtonDefaults.iconButtonColors(contentColor = MaterialTheme.colorScheme.error),
                content = AttachmentComposables.content
            )
        }
    }
}
