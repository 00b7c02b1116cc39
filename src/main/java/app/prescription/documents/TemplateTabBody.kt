package app.prescription.documents

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.ui2.PlSnackbarEvent
import app.ui2.PlSnackbarEventHost
import fr.syvator.app.R
import fr.syvator.app.domain.entities.rx.PrescriptionAttachment
import progress.UploadProgress
import results.Resource

/**
 * The documents tab's body (SelectDocumentsScreens.TemplateTabContent): the search field, whose
 * text goes to the view model as the attachments' name filter; then the first commit's list
 * (AttachmentListLambda): the upload button and its upload's progress as its header (StickyHeaderContent,
 * UploadButtonContent, [launcher] an OpenDocument contract), the team's attachments (AttachmentListItem), a
 * row's tap appending it to the prescription and its button opening it through [openPdf], and the next page
 * asked for by its "see more" button (ComposableItemContent).
 */
@Composable
fun TemplateTabBody(
    searchQuery: MutableState<TextFieldValue>,
    dispatch: (DocumentTabAction) -> Unit,
    launcher: ManagedActivityResultLauncher<Array<String>, Uri?>,
    state: SelectDocumentsState,
    openPdf: (PrescriptionAttachment) -> Unit,
) {
    Column(Modifier.fillMaxSize()) {
        OutlinedTextField(
            value = searchQuery.value,
            onValueChange = { value ->
                searchQuery.value = value
                dispatch(DocumentTabAction.QueryChanged(value.text))
            },
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
            placeholder = { Text(stringResource(R.string.prescription_sel_docs_search_attachment_placeholder)) },
            singleLine = true,
        )
        // The first commit's list: the upload button as its header, the attachments' rows (a tap appends the
        // attachment to the prescription, the button opens it), then a loading row, a "see more" button or the
        // empty placeholder.
        LazyColumn(
            Modifier.fillMaxSize(),
            content = AttachmentListLambda(
                state,
                launcher,
                { action -> dispatch(action as DocumentTabAction) },
                { attachment -> openPdf(attachment as PrescriptionAttachment) },
            ),
        )
    }
}

/** The upload button's label (UploadButtonContent): the first commit's SelectDocsComposables.addDocumentButtonLambda. */
@Composable
fun RowScope.UploadButtonLabel() {
    SelectDocsComposables.addDocumentButtonLambda(this)
}

/**
 * The tab's upload as UploadButtonContent hands it on (the state's uploadResult): its sent share
 * while running, done once answered; a failed upload shows nothing (its snackbar tells).
 */
@Composable
fun UploadProgressContent(upload: Resource<*>) {
    when (upload) {
        is Resource.ResourceProgress -> UploadProgressContent(UploadProgress.Progress(upload.progress.getPercent() / 100f))
        is Resource.ResourceSuccess -> UploadProgressContent(UploadProgress.Success(upload.data))
        is Resource.ResourceError -> Unit
    }
}

/** The documents tab's snackbar: [message] while there is one, reported consumed to [viewModel]. */
@Composable
fun MessageSnackbarHost(message: PlSnackbarEvent?, viewModel: RxSelDocsDocumentTabViewModel) {
    PlSnackbarEventHost(event = message, onPlSnackbarEventConsumed = viewModel::onPlSnackbarEventConsumed)
}
