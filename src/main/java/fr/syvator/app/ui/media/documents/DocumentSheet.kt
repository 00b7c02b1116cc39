package fr.syvator.app.ui.media.documents

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.documents.DocumentActionComposables
import app.ui2.PlSnackbarEvent
import app.ui2.PlSnackbarEventHost
import fr.syvator.app.R
import fr.syvator.app.domain.entities.BaseAttachment

/**
 * DocumentActivity's sheet: the attachment's name, the bar of a fetch under way, one button per
 * action of [possibleActions] (open in another app, share, download; disabled while a fetch runs)
 * and the screen's message. Dismissing the sheet calls [onDismissRequest].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DocumentBottomSheet(
    attachment: BaseAttachment,
    possibleActions: Set<DocumentAction>,
    message: PlSnackbarEvent?,
    attachmentUri: DocumentViewModel.SelectionState?,
    onPlSnackbarEventConsumed: (PlSnackbarEvent, SnackbarResult) -> Unit,
    onDismissRequest: () -> Unit,
    onOpenClicked: () -> Unit,
    onDownloadClicked: () -> Unit,
    onShareClicked: () -> Unit,
    modifier: Modifier = Modifier,
) {
    ModalBottomSheet(onDismissRequest = onDismissRequest, modifier = modifier) {
        Column(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Text(
                text = attachment.filename ?: stringResource(R.string.document_default_title),
                style = MaterialTheme.typography.titleMedium,
            )
            val busy = attachmentUri != null && attachmentUri.isActive
            if (busy) {
                LinearProgressIndicator(progress = { attachmentUri!!.progress }, modifier = Modifier.fillMaxWidth())
            }
            if (DocumentAction.OpenInNew in possibleActions) {
                Button(onClick = onOpenClicked, modifier = Modifier.fillMaxWidth(), enabled = !busy, content = DocumentActionComposables.openInNewButton)
            }
            if (DocumentAction.Share in possibleActions) {
                Button(onClick = onShareClicked, modifier = Modifier.fillMaxWidth(), enabled = !busy, content = DocumentActionComposables.shareButton)
            }
            if (DocumentAction.Download in possibleActions) {
                Button(onClick = onDownloadClicked, modifier = Modifier.fillMaxWidth(), enabled = !busy, content = DocumentActionComposables.downloadButton)
            }
            PlSnackbarEventHost(event = message, onPlSnackbarEventConsumed = onPlSnackbarEventConsumed)
        }
    }
}
