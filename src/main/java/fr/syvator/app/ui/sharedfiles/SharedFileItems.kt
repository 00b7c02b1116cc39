/*
 * Draws one file row of a share: the name, the size if known, and a delete button if allowed. A
 * tap first checks the file's validity, then calls `onClick` or reports the error text through
 * `onOpenError`; `enabled` controls both the tap and the delete.
 */
package fr.syvator.app.ui.sharedfiles

import android.content.Context
import android.text.format.Formatter
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import fr.syvator.app.R
import fr.syvator.app.domain.entities.BaseAttachment

/**
 * A file of the share: name and size; a click opens it, or, when the file has no address to open it
 * from, reports that it cannot be opened. The delete button shows when [canDelete], usable while [enabled].
 */
@Composable
fun SharedFileItem(
    context: Context,
    file: BaseAttachment,
    canDelete: Boolean,
    enabled: Boolean,
    onClick: () -> Unit,
    onDelete: () -> Unit,
    onOpenError: (String) -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(enabled = enabled) {
                // When `enabled` is false, `clickable` ignores taps, so neither callback runs. An
                // invalid file never reaches `onClick`.
                if (file.isValid) onClick() else onOpenError(context.getString(R.string.document_cannot_open))
            }
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weight makes the text column take all remaining width, so the delete button stays at
        // the row's end even with long names.
        Column(modifier = Modifier.weight(1f)) {
            // A null filename falls back to the localized "file without name" string.
            Text(
                file.filename ?: stringResource(R.string.shared_files_file_without_name),
                style = MaterialTheme.typography.titleMedium,
            )
            // The size line is left out when size is null. Formatter picks the unit and locale
            // format, so 1536 bytes shows as roughly 1.5 kB.
            file.size?.let { Text(Formatter.formatFileSize(context, it), style = MaterialTheme.typography.bodySmall) }
        }
        if (canDelete) {
            // The delete button takes the same `enabled` flag as the row, so a disabled row cannot
            // be deleted either.
            IconButton(onClick = onDelete, enabled = enabled) { Icon(Icons.Filled.Delete, contentDescription = null) }
        }
    }
}
