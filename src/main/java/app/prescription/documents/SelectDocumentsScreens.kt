/*
 * Builds the template tab of document selection. TemplateTabContent gets its view model from a
 * Hilt assisted factory keyed by team and slug. It collects the view model's state and messages
 * with lifecycle awareness. It then passes them, with a file-picker launcher and a saveable search
 * field, into TemplateTabBody inside the app scaffold. Each view-model effect triggers
 * onAttachmentAppended. AttachmentRow and UploadProgressContent are small building blocks: a
 * clickable attachment line with a delete button, and a row showing upload progress or success.
 */
package app.prescription.documents

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import components.Scaffold as AppScaffold
import fr.syvator.app.R
import fr.syvator.app.domain.entities.rx.PrescriptionAttachment
import strings.localizedString
import mvi.CollectEffects as ObserveEffects
import progress.UploadProgress

/**
 * team and slug matter only when the default viewModel is built, because they reach the assisted
 * factory through creationCallback; a caller passing its own viewModel makes them unused here.
 */
@Composable
fun TemplateTabContent(
    team: String,
    slug: String,
    viewModel: RxSelDocsDocumentTabViewModel =
        hiltViewModel<RxSelDocsDocumentTabViewModel, RxSelDocsDocumentTabViewModel.Factory>(
            creationCallback = { factory -> factory.create(team, slug) }
        ),
    contentPadding: PaddingValues,
    onAttachmentAppended: () -> Unit,
    openPdf: (PrescriptionAttachment) -> Unit,
) {
    // OpenDocument yields a nullable Uri, null when the user cancels, and it is passed to
    // onDocumentPicked as is.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { result -> viewModel.onDocumentPicked(result) }
    val state by viewModel.state.collectAsStateWithLifecycle()
    // messages is collected with an initial null, so the snackbar host gets null until the first
    // message arrives.
    val message by viewModel.messages.collectAsStateWithLifecycle(initialValue = null)
    val dispatch = viewModel::process
    val effectFlow = viewModel.effects
    // TextFieldValue.Saver keeps both the query text and its selection across configuration
    // changes and saved-state restoration.
    val searchQuery = rememberSaveable(stateSaver = TextFieldValue.Saver) { mutableStateOf(TextFieldValue()) }
    // The effect value is ignored, so every effect, whatever its kind, calls onAttachmentAppended.
    ObserveEffects(effectFlow) { onAttachmentAppended() }
    AppScaffold(
        Modifier.fillMaxSize(),
        snackbarHost = { MessageSnackbarHost(message, viewModel) },
        content = { TemplateTabBody(searchQuery, dispatch, launcher, state, openPdf) },
    )
}

@Composable
fun AttachmentRow(
    attachment: PrescriptionAttachment,
    onOpenPdf: () -> Unit,
    onRemove: () -> Unit,
) {
    // clickable comes before padding, so the padded area around the name also opens the PDF.
    Row(Modifier.fillMaxWidth().clickable(onClick = onOpenPdf).padding(start = 16.dp, end = 4.dp, top = 8.dp, bottom = 8.dp)) {
        // weight(1f) gives the name all the remaining width and pushes the delete button to the
        // row's end.
        Text(attachment.name, Modifier.weight(1f))
        IconButton(onClick = onRemove, modifier = Modifier.align(Alignment.CenterVertically)) {
            Icon(Icons.Default.Delete, contentDescription = null)
        }
    }
}

@Composable
fun UploadProgressContent(progressResult: UploadProgress<*>) {
    // Only Progress and Success draw anything; any other UploadProgress state renders nothing.
    when (progressResult) {
        is UploadProgress.Progress -> {
            Row(Modifier.fillMaxWidth().padding(16.dp)) {
                // The progress is read through a lambda, so the indicator shows a determinate
                // fraction taken from progressResult at draw time.
                CircularProgressIndicator(
                    progress = { progressResult.progress },
                    modifier = Modifier.size(24.dp),
                )
                Spacer(Modifier.width(8.dp))
                Text(localizedString(R.string.prescription_sel_docs_search_attachment_uploading))
            }
        }
        is UploadProgress.Success -> {
            Row(Modifier.fillMaxWidth().padding(16.dp)) {
                Text(localizedString(R.string.prescription_sel_docs_search_attachment_upload_success))
            }
        }
        else -> Unit
    }
}
