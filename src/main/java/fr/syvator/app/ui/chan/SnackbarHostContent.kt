/*
 * Shows the current snackbar event from the given state and hands each event with its result to
 * the view model's handleEvent.
 */
package fr.syvator.app.ui.chan

import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.ui2.PlSnackbarEvent
import app.ui.search.SearchListViewModel
import app.ui2.PlSnackbarEventHost

@Composable
internal fun SnackbarHostContent(
    viewModel: SearchListViewModel,
    state: State<PlSnackbarEvent?>,
) {
    // Keyed on the view model so the consumed callback stays the same object across
    // recompositions.
    val straightRef = remember(viewModel) {
        { p:PlSnackbarEvent, r:SnackbarResult ->
            viewModel.handleEvent(p, r)
        }
    }
    val plSnackbars = state.value
    PlSnackbarEventHost(
        event = plSnackbars,
        onPlSnackbarEventConsumed = straightRef,
    )
}
