/*
 * Shows a searchable, paged list of prescription packs with a loading bar and a snackbar over its
 * bottom edge. The view model's packsState drives the search field, the bar and the rows. Its
 * selectedTags flow feeds a locally held snackbar event. Tapping a pack hands that pack's request
 * documents to onDocumentsSelected. The list asks the view model for more pages as its end comes
 * into view.
 */
package app.prescription.documents

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui2.PlSnackbarEvent
import fr.syvator.app.domain.entities.rx.PrescriptionDocumentRequest

/**
 * The body of [RxSelDocsPackTabViewModel.PackTab] (see there); without [title] (the document picker's packs tab,
 * documents.rememberDocumentTabs), the search field and the packs alone.
 */
@Composable
internal fun PackTabContent(
    title: String?,
    viewModel: RxSelDocsPackTabViewModel,
    contentPadding: PaddingValues,
    onDocumentsSelected: (List<PrescriptionDocumentRequest.Document>) -> Unit,
) {
    // The packs state is collected only while the lifecycle is at least started.
    val state by viewModel.packsState.collectAsStateWithLifecycle()
    val error = remember { mutableStateOf<PlSnackbarEvent?>(null) }
    // Each value the flow emits replaces the snackbar event, and a null clears it. The collection
    // restarts only when the view model changes.
    LaunchedEffect(viewModel) { viewModel.selectedTags.collect { error.value = it } }
    val focusManager = LocalFocusManager.current
    // The search field is rebuilt whenever the query or the focus manager changes, so it always
    // shows the current query.
    val searchField = remember(state.query, focusManager) { PrescriptionPackItemContent(state.query, focusManager) }
    Box(Modifier.fillMaxSize()) {
        Column(Modifier.fillMaxSize()) {
            if (title != null) Text(title, Modifier.padding(horizontal = 16.dp, vertical = 8.dp))
            searchField()
            // The bar sits between the search field and the list, and only while a load runs.
            if (state.loading) LinearProgressIndicator(Modifier.fillMaxWidth())
            LazyColumn(Modifier.fillMaxSize(), contentPadding = contentPadding) {
                // Rows are keyed by slug, so two packs with the same slug in one page would break
                // the lazy list.
                items(state.datasource, key = { it.slug }) { pack ->
                    Text(
                        pack.title,
                        Modifier.fillMaxWidth().clickable { onDocumentsSelected(pack.requestDocuments) }
                            .padding(horizontal = 16.dp, vertical = 12.dp),
                    )
                }
                // The trailer item exists only while the state says another page exists.
                if (state.hasNextPage) {
                    item(key = "next-page") {
                        val size = state.datasource.size
                        // The effect is keyed on the row count, so it asks once per page reached.
                        // At 20 rows it asks once; when the page brings the count to 40 and the
                        // trailer is still shown, it asks again.
                        LaunchedEffect(size) { viewModel.loadNextPage() }
                    }
                }
            }
        }
        // The snackbar is drawn over the list, anchored at the bottom centre.
        Box(Modifier.align(Alignment.BottomCenter)) { DocumentsSnackbarHost(viewModel, error)() }
    }
}
