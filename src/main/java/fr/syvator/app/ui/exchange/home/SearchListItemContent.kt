/*
 * Draws one search list entry as an exchange row whose click runs the fragment's exchange action.
 */
package fr.syvator.app.ui.exchange.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.exchange2.ExchangeItem
import app.ui.search.ListItem
import timber.log.Timber

@Composable
fun SearchListItemContent(fragment: ExchangeHomeFragment, item: ListItem) {
	// Any item that is not an exchange draws nothing and only logs a debug message.
	when (item) {
		is ListItem.ExchangeItem -> {
			// Rebuilt only when the fragment or the exchange changes.
			val onAction: () -> Unit = remember(fragment, item.exchange) { { fragment.runExchangeAction(item.exchange) } }
			ExchangeItem(exchange = item.exchange, onClick = onAction)
		}
		else -> Timber.d("Misconfigured SearchList: Cannot cast item to SlDatasourceItem.ExchangeItem")
	}
}
