/*
 * Wraps ExchangeHomePageContent in a SearchScaffold, passing the given state through unchanged.
 */
package fr.syvator.app.ui.exchange.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.search.SearchScaffold

@Composable
fun ExchangeHomeRoot(state: State<*>) {
	SearchScaffold(
		content = {
			ExchangeHomePageContent(state = state)
		}
	)
}
