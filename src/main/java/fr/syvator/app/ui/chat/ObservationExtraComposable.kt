package fr.syvator.app.ui.chat

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import fr.syvator.app.R
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.ComposeView
import fr.syvator.app.domain.entities.Config

/**
 * Shows each document of the fragment as a chip. The selection state belongs to the caller.
 */
@Composable
internal fun ObservationExtraComposable(
    state: ChatMessageObservationExtraViewModel.UiState,
    composeView: ComposeView,
    fragment: ChatMessageObservationExtraFragment,
    selectedDoc: Config.Document?,
    onDocumentSelected: (Config.Document) -> Unit,
) {
    Column {
        LazyColumn(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .nestedScroll(rememberNestedScrollInteropConnection(composeView)),
        ) {
            // A chip is selected only when its document equals selectedDoc, so a null selectedDoc
            // leaves every chip unselected. A click only reports the document, and the caller must
            // update selectedDoc.
            items(state.documents) { doc ->
                FilterChip(
                    selected = doc == selectedDoc,
                    onClick = { onDocumentSelected(doc) },
                    label = { Text(text = doc.name ?: doc.slug) },
                )
            }
        }
        // The observation goes back to the chat with the document chosen; nothing to send until
        // one is.
        Button(
            onClick = { selectedDoc?.let(fragment::sendObservation) },
            enabled = selectedDoc != null,
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
        ) {
            Text(text = stringResource(R.string.validate))
        }
    }
}
