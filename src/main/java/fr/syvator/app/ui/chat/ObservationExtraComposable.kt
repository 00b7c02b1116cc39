/*
 * Lays out the observation-extra documents as one vertically scrolling list, with the items
 * supplied by ChatMessageObservationExtraListContent. The list passes its scrolling on to the
 * Android view that hosts composeView.
 */
package fr.syvator.app.ui.chat

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberUpdatedState
import app.forms2.ChatMessageObservationExtraListContent
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.ComposeView
import fr.syvator.app.domain.entities.Config

/**
 * Shows the documents of the fragment (ChatMessageObservationExtraListContent). The selection state belongs to the caller.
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
        // weight(1f) gives the list all the height left in the Column. The interop connection
        // passes its nested scroll events to the view hierarchy around composeView.
        // rememberUpdatedState hands the content a State that is refreshed with the latest UiState
        // on each recomposition.
        LazyColumn(
            modifier = Modifier
                .weight(1f)
                .fillMaxWidth()
                .nestedScroll(rememberNestedScrollInteropConnection(composeView)),
            content = ChatMessageObservationExtraListContent(rememberUpdatedState(state), composeView, fragment, selectedDoc, onDocumentSelected),
        )
    }
}
