package documents

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.hilt.navigation.compose.hiltViewModel
import app.prescription.documents.ModelTab
import app.prescription.documents.RxSelDocsModelTabViewModel
import app.prescription.documents.PackTabContent
import app.prescription.documents.RxSelDocsPackTabViewModel
import app.prescription.documents.TemplateTabContent
import fr.syvator.app.domain.entities.rx.PrescriptionAttachment
import fr.syvator.app.domain.entities.rx.PrescriptionDocumentRequest
import prescription.DocumentTab
import prescription.DocumentTabItem

/** One tab of the document picker: its item in the tab row, and what the tab shows below the row. */
class DocumentTabPage(
    val item: DocumentTabItem,
    val content: @Composable (PaddingValues) -> Unit,
)

/**
 * The document picker's tabs, in [DocumentTab] order (the series sheet's picker,
 * SeriesModalContent, and the select-documents screen): the team's models, its packs and, when
 * [withDocuments] is set and there is a prescription [slug] to add to, the team's attachments. The packs are
 * searched by name through their tab's search field.
 * A picked model or pack goes to [createPrescription] as the request's documents, unless [busy]
 * holds (a prescription the last pick made is still being opened). An attachment row opens it
 * through [openDocument]; a file picked with the tab's button is uploaded and joins the
 * prescription's series, then [onAttachmentAppended] runs.
 */
@Composable
fun rememberDocumentTabs(
    team: String,
    slug: String?,
    withDocuments: Boolean,
    busy: State<Boolean>,
    createPrescription: (List<PrescriptionDocumentRequest.Document>) -> Unit,
    onAttachmentAppended: () -> Unit,
    openDocument: (PrescriptionAttachment) -> Unit,
): List<DocumentTabPage> {
    val currentCreate by rememberUpdatedState(createPrescription)
    val pick: (List<PrescriptionDocumentRequest.Document>) -> Unit = { documents ->
        if (!busy.value && documents.isNotEmpty()) currentCreate(documents)
    }
    return buildList {
        add(DocumentTabPage(DocumentTabItem(DocumentTab.Template)) { padding -> ModelsTab(team, padding, pick) })
        add(DocumentTabPage(DocumentTabItem(DocumentTab.Pack)) { padding -> PacksTab(team, padding, pick) })
        if (withDocuments && slug != null) {
            add(
                DocumentTabPage(DocumentTabItem(DocumentTab.Document)) { padding ->
                    TemplateTabContent(team, slug, contentPadding = padding, onAttachmentAppended = onAttachmentAppended, openPdf = openDocument)
                },
            )
        }
    }
}

/** The team's models, untitled (app.prescription.documents.ModelTab); a tap asks for a document of the model's template filled from that model. */
@Composable
private fun ModelsTab(team: String, padding: PaddingValues, pick: (List<PrescriptionDocumentRequest.Document>) -> Unit) {
    val viewModel = hiltViewModel<RxSelDocsModelTabViewModel, RxSelDocsModelTabViewModel.RxSelDocsModelTabViewModelFactory>(
        key = "rx-models-$team",
        creationCallback = { factory -> factory.create(team) },
    )
    ModelTab(null, viewModel, padding, pick)
}

/** The team's packs under their search field, untitled (app.prescription.documents.PackTabContent); a tap asks for every document of the pack. */
@Composable
private fun PacksTab(team: String, padding: PaddingValues, pick: (List<PrescriptionDocumentRequest.Document>) -> Unit) {
    val viewModel = hiltViewModel<RxSelDocsPackTabViewModel, RxSelDocsPackTabViewModel.Factory>(
        key = "rx-packs-$team",
        creationCallback = { factory -> factory.create(team) },
    )
    PackTabContent(null, viewModel, padding, pick)
}
