package app.prescription.documents

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.outlined.StarBorder
import androidx.compose.material3.Icon
import androidx.compose.material3.IconToggleButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.ui2.PlSnackbarEvent
import fr.syvator.app.domain.entities.rx.PrescriptionDocumentRequest
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material3.Switch
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/**
 * A switch row of the documents list (`ButtonLambda` is its restart lambda): the
 * switch shows [enabled], and a tap on the row hands on the other value.
 */
@Composable
fun ToggleRow(enabled: Boolean, onClick: (Boolean) -> Unit, modifier: Modifier) {
    Row(
        modifier.fillMaxWidth().toggleable(value = enabled, onValueChange = onClick),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Switch(checked = enabled, onCheckedChange = null)
    }
}

/**
 * The models tab (`TextFieldLambda` is its restart lambda): [title] (none when null; the
 * document picker's models tab, documents.rememberDocumentTabs, has none) over the models of [viewModel], each with its star (`LoadModelReference`); a tap on a model hands on a document of
 * the model's template filled from that model; the list asks for its next page once its end shows, and the view
 * model's error (a failed star) shows in its snackbar host.
 */
@Composable
fun ModelTab(
    title: String?,
    viewModel: RxSelDocsModelTabViewModel,
    contentPadding: PaddingValues,
    onDocumentsSelected: (List<PrescriptionDocumentRequest.Document>) -> Unit,
) {
    val state by viewModel.state.collectAsStateWithLifecycle()
    val star = remember(viewModel) { LoadModelReference(viewModel) }
    val error = remember { mutableStateOf<PlSnackbarEvent?>(null) }
    LaunchedEffect(viewModel) { viewModel.selectedModel.collect { error.value = it } }
    Box(Modifier.fillMaxSize()) {
        Column(Modifier.fillMaxSize()) {
            if (title != null) Text(title, Modifier.padding(horizontal = 16.dp, vertical = 8.dp))
            if (state.loading) LinearProgressIndicator(Modifier.fillMaxWidth())
            LazyColumn(Modifier.fillMaxSize(), contentPadding = contentPadding) {
                items(state.datasource, key = { it.slug }) { model ->
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        IconToggleButton(checked = model.star, onCheckedChange = { star(model.slug) }) {
                            Icon(if (model.star) Icons.Filled.Star else Icons.Outlined.StarBorder, contentDescription = null)
                        }
                        Text(
                            model.name,
                            Modifier.weight(1f)
                                .clickable { onDocumentsSelected(listOf(PrescriptionDocumentRequest.Document(template = model.template, model = model.slug))) }
                                .padding(horizontal = 16.dp, vertical = 12.dp),
                        )
                    }
                }
                if (state.hasNextPage) {
                    item(key = "next-page") {
                        val size = state.datasource.size
                        LaunchedEffect(size) { viewModel.loadNextPage() }
                    }
                }
            }
        }
        Box(Modifier.align(Alignment.BottomCenter)) { PlSnackbarHost(viewModel, error).Host() }
    }
}
