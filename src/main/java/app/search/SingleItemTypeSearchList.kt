package app.search

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A list of one kind of search result, each row drawn by [itemContent] with its index. While
 * [loading], a progress row closes the list; otherwise, when [searchEnabled] (more results can be
 * had), reaching the end runs [performAction] once to fetch them. [formState] pads the list's content.
 */
@Composable
fun <T> SingleItemTypeSearchList(
    messages: List<T>,
    loading: Boolean,
    searchEnabled: Boolean,
    performAction: () -> Unit,
    modifier: Modifier = Modifier,
    formState: PaddingValues = PaddingValues(),
    itemContent: @Composable (Int, T) -> Unit,
) {
    LazyColumn(modifier = modifier, contentPadding = formState) {
        itemsIndexed(messages) { index, item -> itemContent(index, item) }
        if (loading) {
            item {
                Box(Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
            }
        } else if (searchEnabled) {
            item {
                LaunchedEffect(messages.size) { performAction() }
            }
        }
    }
}
