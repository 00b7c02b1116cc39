/*
 * Lists prescription models, and tapping one yields a one-document list built from its template
 * and slug. PrescriptionScreen adds a title above the list, and SearchDocumentsList filters the
 * models by name on the device. Both draw their rows through ModelDocumentList.
 */
package app.prescription.documents

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import fr.syvator.app.domain.entities.rx.PrescriptionDocumentRequest

/**
 * The prescription's documents under [title]: the models of [selectedContext] (none without one), a tap on
 * one handing its document (its template, the model's slug) to [onSelected] (DocumentListLambda).
 */
@Composable
fun PrescriptionScreen(
    title: String,
    selectedContext: RxSelDocsModelTabState?,
    contentPadding: PaddingValues,
    onSelected: (List<PrescriptionDocumentRequest.Document>) -> Unit,
) {
    Column(Modifier.fillMaxSize().padding(contentPadding)) {
        Text(title, Modifier.padding(16.dp), style = MaterialTheme.typography.titleMedium)
        // A null context gives an empty list rather than no list.
        ModelDocumentList(selectedContext?.datasource.orEmpty(), onSelected)
    }
}

/**
 * The models of [selectedContext] whose name holds [query] (case ignored), each selecting its document
 * (SearchFieldContent).
 */
@Composable
fun SearchDocumentsList(
    query: String,
    selectedContext: RxSelDocsModelTabState?,
    contentPadding: PaddingValues,
    onDocumentsSelected: (List<PrescriptionDocumentRequest.Document>) -> Unit,
) {
    // With an empty query every model matches, since every name contains the empty string.
    val models = selectedContext?.datasource.orEmpty().filter { it.name.contains(query, ignoreCase = true) }
    Column(Modifier.fillMaxSize().padding(contentPadding)) {
        ModelDocumentList(models, onDocumentsSelected)
    }
}

/**
 * Both screens draw through this list, which reports each tap as a list of exactly one document.
 */
@Composable
private fun ModelDocumentList(
    models: List<RxSelDocsModelTabState.ModelItem>,
    onSelected: (List<PrescriptionDocumentRequest.Document>) -> Unit,
) {
    LazyColumn(Modifier.fillMaxSize()) {
        // Rows are keyed by slug, so model slugs must be unique within the list.
        items(models, key = { it.slug }) { model ->
            Column(
                Modifier.fillMaxWidth()
                    .clickable { onSelected(listOf(PrescriptionDocumentRequest.Document(template = model.template, model = model.slug))) }
                    .padding(horizontal = 16.dp, vertical = 8.dp),
            ) {
                Text(model.name)
                // A second, smaller line appears only when the model has instructions.
                model.instructions?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
            }
        }
    }
}
