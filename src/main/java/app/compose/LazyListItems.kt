package app.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import fr.syvator.app.ui.videoconferencing.details.itemsWithPadding
import theme.LocalSpacing

/**
 * One item whose [content] is padded horizontally by the theme's screen padding, as the conference
 * details screen's itemWithPadding, with the item's scope handed on. Serves app.support's
 * ConferenceDetailsLazyColumn and DetailsLazyColumnContent.
 */
fun LazyListScope.addItem(content: @Composable LazyItemScope.() -> Unit) {
    item {
        Column(Modifier.fillMaxWidth().padding(horizontal = LocalSpacing.current.screenPadding)) {
            content()
        }
    }
}

/**
 * One padded item per element of [items], drawn by [itemContent]: the conference details screen's
 * itemsWithPadding. Serves app.support's ConferenceDetailsLazyColumn and DetailsLazyColumnContent.
 */
fun <T> LazyListScope.addItems(items: List<T>, itemContent: @Composable (T) -> Unit) {
    itemsWithPadding(items, itemContent)
}
