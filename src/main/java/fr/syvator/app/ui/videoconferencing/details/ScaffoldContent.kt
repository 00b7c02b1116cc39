/*
 * Builds the details screen's scaffold. A snackbar host wired to the view model fills the
 * scaffold's second argument, and the fragment's Content draws the body from the view state, event
 * callback, inner padding and document router. Navigation-bar insets are passed as the content
 * window insets.
 */
package fr.syvator.app.ui.videoconferencing.details

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import app.search.SearchScaffold
import app.ui2.PlSnackbarEvent
import app.ui2.PlSnackbarEventHost

class ScaffoldContent(
    private val snackbarEvent: PlSnackbarEvent?,
    private val fragment: VideoConferencingDetailsFragment,
    private val uiState: ViewState,
    private val onEvent: (DetailsAction) -> Unit
) {
    @Composable
    operator fun invoke() {
        val modifier = Modifier.fillMaxSize()

        val scaffoldContent = @Composable {
            // Only the snackbar host uses the view model here; the body gets its state and event
            // callback from the constructor.
            val viewModel = fragment.getViewModel()

            PlSnackbarEventHost(
                hostState = snackbarEvent,
                onPlSnackbarEventConsumed = viewModel::onPlSnackbarEventConsumed
            )
        }
        val windowInsets = WindowInsets.navigationBars
        // innerPadding is whatever SearchScaffold supplies, forwarded unchanged to the fragment's
        // Content.
        val content = @Composable { innerPadding: PaddingValues ->
            fragment.Content(
                uiState,
                onEvent,
                innerPadding,
                fragment.documentRouter
            )
        }
        SearchScaffold(
            modifier,
            scaffoldContent,
            contentWindowInsets = windowInsets,
            content = content
        )
    }
}
