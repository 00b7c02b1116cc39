package app.prescription.documents

import android.net.Uri
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.text.input.TextFieldValue
import app.ui2.PlSnackbarEvent
import app.ui2.PlSnackbarEventHost
import fr.syvator.app.domain.entities.rx.PrescriptionAttachment
import progress.UploadProgress
import results.Resource

/**
 * The documents tab's body (SelectDocumentsScreens.TemplateTabContent, in its scaffold's padding):
 * DocumentPickerContent: its search field, whose text goes to the view model as the attachments'
 * name filter (ItemSelectLambda); below it the picker (DocumentsPickerContent): the list
 * (AttachmentListLambda): the upload button and its upload's progress as its header (StickyHeaderContent,
 * UploadButtonContent, [launcher] an OpenDocument contract), the team's attachments (AttachmentListItem), a
 * row's tap appending it to the prescription and its button opening it through [openPdf], and the next page
 * asked for by its "see more" button (ComposableItemContent) or once the list is scrolled to its end.
 */
@Composable
fun PaddingValues.TemplateTabBody(
    searchQuery: MutableState<TextFieldValue>,
    dispatch: (DocumentTabAction) -> Unit,
    launcher: ManagedActivityResultLauncher<Array<String>, Uri?>,
    state: SelectDocumentsState,
    openPdf: (PrescriptionAttachment) -> Unit,
) {
    val onOpen = remember(openPdf) { { attachment: Any? -> openPdf(attachment as PrescriptionAttachment) } }
    DocumentPickerContent(searchQuery, dispatch, launcher, state, onOpen)(this)
}

/** The upload button's label (UploadButtonContent): SelectDocsComposables.addDocumentButtonLambda. */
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
