/*
 * Shows the current snackbar event and reports its outcome back to the view model once the host
 * has consumed it.
 */
package fr.syvator.app.ui.exchange.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.ui2.PlSnackbarEvent
import app.ui2.PlSnackbarEventHost
import app.ui.search.SearchListViewModel

@Composable
fun ExchangeSnackbarHost(
	viewModel: SearchListViewModel,
	snackbarEventState: State<PlSnackbarEvent?>
) {
	val event = snackbarEventState.value
	// Keyed on the view model, so the callback object is rebuilt only when the view model changes.
	val onEventConsumed = remember(viewModel) { SnackbarConsumedReference(viewModel) }
	PlSnackbarEventHost(
		event = event,
		onPlSnackbarEventConsumed = onEventConsumed
	)
}
