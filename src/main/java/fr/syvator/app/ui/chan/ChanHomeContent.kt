/*
 * Builds the chan home screen by filling SearchScaffold.Scaffold's snackbar, add-button and body
 * slots with this package's composables.
 */
package fr.syvator.app.ui.chan

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.chan.form.UiState
import app.ui2.PlSnackbarEvent
import app.ui.search.SearchListViewModel
import app.search.SearchScaffold

@Composable
internal fun ChanHomeContent(
    viewModel: SearchListViewModel,
    snackbarEvent: State<PlSnackbarEvent?>,
    state: UiState,
    fragment: ChanHomeFragment,
) {
    // The body lambda receives the scaffold's padding and passes it on so the list is inset by it.
    SearchScaffold.Scaffold(
        snackbarContent = { SnackbarHostContent(viewModel, snackbarEvent) },
        fabContent = { ChanHomeFabContent(state, fragment) },
    ) { scaffoldPadding ->
        ChanScaffoldContent(viewModel, fragment, scaffoldPadding) }
}
