package app.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable

/** Item content for [items]; draws a divider after every entry but the last of [list] when [showDivider] is set. */
fun <T> chipListItem(
    items: List<T>,
    content: @Composable LazyItemScope.(index: Int, item: T) -> Unit,
    showDivider: Boolean,
    list: List<*>,
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    content(index, items[index])
    if (showDivider && index != list.lastIndex) {
        // Divider goes between entries only. The check is against [list].lastIndex, not [items].
        HorizontalDivider()
    }
}
