/*
 * Adds content to a lazy list. A single item is added unpadded, while a list adds one item per
 * element, each wrapped in a box padded horizontally by the default padding from the current
 * LocalExtraColors.
 */
package app.form.pager

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

fun LazyListScope.addItem(content: @Composable () -> Unit) {
    item { content() }
}

fun <T> LazyListScope.addItems(datasource: List<T>, itemContent: @Composable (T) -> Unit) {
    items(datasource) { item ->
        Box(modifier = Modifier.padding(horizontal = LocalExtraColors.current.defaultPadding)) {
            itemContent(item)
        }
    }
}
