package app.search

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/** Sticky header item content that renders [content] in the item's scope. */
fun stickyHeaderSlot(content: @Composable LazyItemScope.() -> Unit): @Composable LazyItemScope.() -> Unit = {
    content()
}
