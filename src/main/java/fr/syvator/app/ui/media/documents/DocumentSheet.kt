package fr.syvator.app.ui.media.documents

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.outlined.Description
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.SnackbarResult
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.documents.AttachmentTitle
import app.ui2.PlSnackbarEvent
import app.ui2.PlSnackbarEventHost
import fr.syvator.app.domain.entities.BaseAttachment

/** DocumentBottomSheet's top bar: the attachment's name (AttachmentTitle) and a close button calling [onClose]. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun DocumentTopBar(attachment: BaseAttachment, onClose: () -> Unit) {
    TopAppBar(
        title = { AttachmentTitle(attachment)() },
        navigationIcon = {
            IconButton(onClick = onClose) { Icon(Icons.Filled.Close, contentDescription = null) }
        },
    )
}

/** The head of the document's details: the screen's message, shown once and then handed to [onConsumed]. */
@Composable
fun DocumentHeader(message: PlSnackbarEvent?, onConsumed: (PlSnackbarEvent, SnackbarResult) -> Unit) {
    PlSnackbarEventHost(event = message, onPlSnackbarEventConsumed = onConsumed)
}

/**
 * The document as the details show it: a file icon, with the bar of its fetch ([progress], derived
 * from [selection]) while one runs.
 */
@Composable
fun DocumentPreview(attachment: BaseAttachment, selection: DocumentViewModel.SelectionState?, progress: State<Float>) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Icon(Icons.Outlined.Description, contentDescription = attachment.filename, modifier = Modifier.size(64.dp))
        if (selection != null && selection.isActive) {
            LinearProgressIndicator(progress = { progress.value }, modifier = Modifier.fillMaxWidth())
        }
    }
}
