/*
 * Assembles the exchange home screen as a full-size scaffold with three slots: a snackbar host
 * driven by the event state, a floating button that opens exchange creation, and the list body
 * padded by the scaffold.
 */
package fr.syvator.app.ui.exchange.home

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.search.SearchScaffold
import app.ui2.PlSnackbarEvent
import app.ui.search.SearchListViewModel

@Composable
fun ExchangeHomeScreen(
	viewModel: SearchListViewModel,
	snackbarEventState: State<PlSnackbarEvent?>,
	fragment: ExchangeHomeFragment
) {
	SearchScaffold.Scaffold(
		modifier = Modifier.fillMaxSize(),
		snackbarContent = { ExchangeSnackbarHost(viewModel, snackbarEventState) },
		fabContent = { NewExchangeFabContent(fragment) },
		mainContent = { paddingValues -> ExchangeHomeBodyContent(viewModel, fragment, paddingValues) }
	)
}
