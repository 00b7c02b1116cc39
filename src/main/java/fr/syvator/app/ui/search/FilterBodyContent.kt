/*
 * Lays out the filter body as a full-size Toolbar. The caller's composable fills the top bar, and
 * the body is the search result list. List state, padding, selection, click handler and query
 * state pass straight through to SearchResultsContent. The Toolbar's content window insets are
 * zero on every side.
 */
package fr.syvator.app.ui.search

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import app.search.Toolbar

@Composable
private fun FilterBodyContent(
    content: @Composable () -> Unit,
    listState: LazyListState,
    contentPadding: PaddingValues,
    selection: SearchMessageViewModel.State,
    onItemClick: (SearchMessageViewModel.SearchMessage) -> Unit,
    queryState: MutableState<TextFieldValue>,
) {
    Toolbar(
        modifier = Modifier.fillMaxSize(),
        contentWindowInsets = WindowInsets(0, 0, 0, 0),
        topBar = content,
        content = {
            SearchResultsContent(listState, contentPadding, selection, onItemClick, queryState)
        },
    )
}
