/*
 * Renders the exchange search list inside the scaffold's padding, drawing each entry through
 * SearchListItemContent with the fragment supplying the click handling.
 */
package fr.syvator.app.ui.exchange.home

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import designsystem.SearchListScaffoldV2
import app.ui.search.SearchListViewModel

@Composable
fun ExchangeHomeBodyContent(viewModel: SearchListViewModel, fragment: ExchangeHomeFragment, paddingValues: PaddingValues) {
	SearchListScaffoldV2(
		viewModel,
		contentPadding = paddingValues,
		item = { _, item -> SearchListItemContent(fragment, item) }
	)
}
