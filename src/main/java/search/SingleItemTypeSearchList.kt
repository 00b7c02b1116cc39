package search

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A list of one kind of search result (the share screen's chat choice): [itemxtension] first when
 * given (the shared-files "add" item), then each item of [list] drawn by [itemrenderer]. The three
 * indicator flags are the list's options for rows that show on-boarding, activity or network
 * state; the rows passed here draw none of them.
 */
@Composable
fun <T> SingleItemTypeSearchList(
    list: List<T>,
    hasOnBoardingModal: Boolean,
    shouldDisplayUserActivityStateIndicator: Boolean,
    shouldDisplayNetworkIndicator: () -> Boolean,
    itemxtension: (@Composable () -> Unit)?,
    itemrenderer: @Composable (Int, T) -> Unit,
    modifier: Modifier = Modifier,
) {
    LazyColumn(modifier = modifier) {
        if (itemxtension != null) {
            item { itemxtension() }
        }
        itemsIndexed(list) { index, item -> itemrenderer(index, item) }
    }
}
