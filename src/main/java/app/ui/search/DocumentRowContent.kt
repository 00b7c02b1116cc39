package app.ui.search

import androidx.compose.runtime.Composable
import fr.syvator.app.ui.search.SearchMessageItem
import fr.syvator.app.ui.search.SearchMessageViewModel

/**
 * The message search's row at [index] of [items] (SearchResultsList's rows): the compiled
 * SearchMessageItem of that hit, a tap handing the hit to [onSelect].
 */
@Composable
fun DocumentRowContent(
    index: Int,
    onSelect: (SearchMessageViewModel.SearchMessage) -> Unit,
    items: List<SearchMessageViewModel.SearchMessage>,
) {
    val message = items[index]
    SearchMessageItem(message) { onSelect(message) }
}
