package app.team.flows

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.ui.search.AggregatedUserSearchItem
import app.ui.search.UserItem

/** Row for the member at the given index; clicking it passes the member's slug to [onSelect]. */
fun memberItemContent(
    onSelect: (String) -> Unit,
    members: List<AggregatedUserSearchItem>,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val item = members[index]
    val action = remember(onSelect, item) { SlugSelectAction(onSelect, item) }
    UserItem(item, action)
}
