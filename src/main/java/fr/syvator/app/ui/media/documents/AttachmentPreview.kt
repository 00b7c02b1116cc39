package fr.syvator.app.ui.media.documents

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Description
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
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
 * What stands for a document that can't be drawn itself: a file icon and its name, with the bar
 * of its download while one runs; tapping it calls [onClick] when one is given.
 */
@Composable
fun AttachmentPreview(
    attachment: BaseAttachment?,
    onClick: (() -> Unit)?,
    selection: DocumentViewModel.SelectionState?,
    modifier: Modifier = Modifier,
) {
    // Adding clickable only when onClick is non-null keeps a preview without a handler free of
    // click semantics and ripple.
    Column(
        modifier = if (onClick != null) modifier.clickable(onClick = onClick) else modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The icon is decorative, since the filename text below already labels it.
        Icon(Icons.Outlined.Description, contentDescription = null, modifier = Modifier.size(64.dp))
        // A null attachment falls back to the document_default_title string.
        Text(
            text = attachment?.filename ?: stringResource(R.string.document_default_title),
            style = MaterialTheme.typography.titleMedium,
        )
        // Both checks are needed: a null selection means there is no download state to show.
        if (selection != null && selection.isDownloading) {
            // The lambda makes the bar read selection.progress at draw time, as a fraction where 1
            // is full.
            LinearProgressIndicator(progress = { selection.progress })
        }
    }
}
