package fr.syvator.app.ui.exchange.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import searchlist.SlDatasourceItem
import timber.log.Timber

@Composable
fun SearchListItemContent(fragment: ExchangeHomeFragment, item: SlDatasourceItem) {
	// Only exchange items are drawn. Any other item type renders nothing and is logged at debug
	// level.
	when (item) {
		is SlDatasourceItem.ExchangeItem -> {
			// Rebuilt only when the fragment or the exchange changes.
			val onAction: () -> Unit = remember(fragment, item.exchange) { { fragment.runExchangeAction(item.exchange) } }
			ExchangeListItem(exchange = item.exchange, onAction = onAction)
		}
		else -> Timber.d("Misconfigured SearchList: Cannot cast item to SlDatasourceItem.ExchangeItem")
	}
}
