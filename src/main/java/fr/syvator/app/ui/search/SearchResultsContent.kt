/*
 * Shows search results in a full-size LazyColumn that uses the caller's list state and padding.
 * Its items come from SearchResultsList, built from the selection, query state and click handler.
 * A scroll indicator, imported under another name, is drawn after the list from the same list
 * state.
 */
package fr.syvator.app.ui.search

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import app.ui.search.SearchResultsList
import fr.syvator.app.ui.search.SearchHomeContent as ListScrollIndicator

@Composable
fun SearchResultsContent(
    listState: LazyListState,
    contentPadding: PaddingValues,
    selection: SearchMessageViewModel.State,
    onItemClick: (SearchMessageViewModel.SearchMessage) -> Unit,
    queryState: MutableState<TextFieldValue>,
) {
    // The item content is rebuilt only when the selection, the click handler or the query state
    // object changes. Passing a fresh onItemClick lambda on each recomposition would rebuild it
    // every time.
    val onSelectAction = remember(selection, onItemClick, queryState) {
        SearchResultsList(selection, queryState, onItemClick)
    }
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = listState,
        contentPadding = contentPadding,
        content = onSelectAction,
    )
    ListScrollIndicator(listState, null, false)
}
