/*
 * Hosts the submit snackbar and hands consumption back to the view model, which clears the event.
 * remember keeps one callback reference per view model.
 */
package app.pelbevan.planning

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ui2.PlSnackbarEvent
import app.ui2.PlSnackbarEventHost

@Composable
fun SnackbarHostContent(
	snackbarState: PlSnackbarEvent?,
	viewModel: PelbeVanPlanningViewModel
) {
	PlSnackbarEventHost(
		event = snackbarState,
		onPlSnackbarEventConsumed = remember(viewModel) { viewModel::onPlSnackbarEventConsumed }
	)
}
