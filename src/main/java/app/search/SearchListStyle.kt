package app.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.ui.search.ListItem

/**
 * How a search result list draws its rows: [Row] draws the row of [ListItem] at its index;
 * [displayItemDivider] puts a divider between two rows.
 */
interface SearchListStyle {
    val displayItemDivider: Boolean

    @Composable
    fun LazyItemScope.Row(index: Int, item: ListItem)
}
