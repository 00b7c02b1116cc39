/*
 * Wraps the observation-extra list in a Material Surface, which supplies the themed background and
 * content color.
 */
package fr.syvator.app.ui.chat

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.ComposeView
import fr.syvator.app.domain.entities.Config

/**
 * Every argument is forwarded unchanged, except that document is passed on as selectedDoc.
 */
@Composable
internal fun ObservationExtraScreen(
    state: ChatMessageObservationExtraViewModel.UiState,
    composeView: ComposeView,
    fragment: ChatMessageObservationExtraFragment,
    document: Config.Document?,
    onDocumentSelected: (Config.Document) -> Unit,
) {
    Surface {
        ObservationExtraComposable(
            state = state,
            composeView = composeView,
            fragment = fragment,
            selectedDoc = document,
            onDocumentSelected = onDocumentSelected,
        )
    }
}
