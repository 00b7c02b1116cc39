package documents

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.outlined.StarBorder
import androidx.compose.material3.Icon
import androidx.compose.material3.IconToggleButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.prescription.documents.LoadModelReference
import app.prescription.documents.PlSnackbarHost
import app.prescription.documents.RxSelDocsModelTabViewModel
import app.prescription.documents.DocumentsSnackbarHost
import app.prescription.documents.RxSelDocsPackTabViewModel
import app.prescription.documents.PrescriptionPackItemContent
import app.ui2.PlSnackbarEvent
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

/** The team's models; a tap asks for a document of the model's template filled from that model. */
@Composable
private fun ModelsTab(team: String, padding: PaddingValues, pick: (List<PrescriptionDocumentRequest.Document>) -> Unit) {
    val viewModel = hiltViewModel<RxSelDocsModelTabViewModel, RxSelDocsModelTabViewModel.RxSelDocsModelTabViewModelFactory>(
        key = "rx-models-$team",
        creationCallback = { factory -> factory.create(team) },
    )
    val state by viewModel.state.collectAsStateWithLifecycle()
    val star = remember(viewModel) { LoadModelReference(viewModel) }
    // The view model's error snackbar (a failed star), shown by the first commit's PlSnackbarHost.
    val error = remember { mutableStateOf<PlSnackbarEvent?>(null) }
    LaunchedEffect(viewModel) { viewModel.selectedModel.collect { error.value = it } }
    Box(Modifier.fillMaxSize()) {
        Column(Modifier.fillMaxSize()) {
            if (state.loading) LinearProgressIndicator(Modifier.fillMaxWidth())
            LazyColumn(Modifier.fillMaxSize(), contentPadding = padding) {
                items(state.datasource, key = { it.slug }) { model ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The star: the first commit's LoadModelReference (a star already on its way is not sent twice).
                        IconToggleButton(checked = model.star, onCheckedChange = { star(model.slug) }) {
                            Icon(if (model.star) Icons.Filled.Star else Icons.Outlined.StarBorder, contentDescription = null)
                        }
                        Box(Modifier.weight(1f)) {
                            PickerRow(model.name) { pick(listOf(PrescriptionDocumentRequest.Document(template = model.template, model = model.slug))) }
                        }
                    }
                }
                nextPageItem(state.hasNextPage, state.datasource.size, viewModel::loadNextPage)
            }
        }
        Box(Modifier.align(Alignment.BottomCenter)) { PlSnackbarHost(viewModel, error).Host() }
    }
}

/** The team's packs; a tap asks for every document of the pack. */
@Composable
private fun PacksTab(team: String, padding: PaddingValues, pick: (List<PrescriptionDocumentRequest.Document>) -> Unit) {
    val viewModel = hiltViewModel<RxSelDocsPackTabViewModel, RxSelDocsPackTabViewModel.Factory>(
        key = "rx-packs-$team",
        creationCallback = { factory -> factory.create(team) },
    )
    val state by viewModel.packsState.collectAsStateWithLifecycle()
    // The view model's error snackbar (a failed search or star), shown by the first commit's DocumentsSnackbarHost.
    val error = remember { mutableStateOf<PlSnackbarEvent?>(null) }
    LaunchedEffect(viewModel) { viewModel.selectedTags.collect { error.value = it } }
    // The search field, the first commit's PrescriptionPackItemContent on the view model's query, whose text the
    // view model makes the packs' name filter.
    val focusManager = LocalFocusManager.current
    val searchField = remember(state.query, focusManager) { PrescriptionPackItemContent(state.query, focusManager) }
    Box(Modifier.fillMaxSize()) {
        Column(Modifier.fillMaxSize()) {
            searchField()
            if (state.loading) LinearProgressIndicator(Modifier.fillMaxWidth())
            LazyColumn(Modifier.fillMaxSize(), contentPadding = padding) {
                items(state.datasource, key = { it.slug }) { pack ->
                    PickerRow(pack.title) { pick(pack.requestDocuments) }
                }
                nextPageItem(state.hasNextPage, state.datasource.size, viewModel::loadNextPage)
            }
        }
        Box(Modifier.align(Alignment.BottomCenter)) { DocumentsSnackbarHost(viewModel, error)() }
    }
}

@Composable
private fun PickerRow(text: String, onClick: () -> Unit) {
    Text(text, Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 12.dp))
}

/** Asks for the next page once the list's end shows (once per list size). */
private fun LazyListScope.nextPageItem(hasNextPage: Boolean, size: Int, loadNextPage: () -> Unit) {
    if (hasNextPage) {
        item(key = "next-page") {
            LaunchedEffect(size) { loadNextPage() }
        }
    }
}
