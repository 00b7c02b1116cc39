/*
 * Wraps the channel search results in a full-size LazyColumn. Invoking the instance calls
 * ContactListContent with the items, the selection callback, the focus manager and the shared
 * search query state, all passed through unchanged.
 */
package fr.syvator.app.ui.contact

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.text.input.TextFieldValue

internal class ContactListContent2(
    private val items: List<ContactAddViewModel.State.ChanSearchItem>,
    private val onSelect: Function1<String, Unit>,
    private val focusManager: FocusManager,
    private val searchQuery: MutableState<TextFieldValue>,
) {
    @Composable
    operator fun invoke() {
        // ContactListContent is called inside the LazyColumn content lambda, so it runs in the
        // column's list scope and its rows are laid out lazily there.
        LazyColumn(
            modifier =
                Modifier.fillMaxSize(),
            content = {
                ContactListContent(
                    items = items,
                    onSelect = onSelect,
                    focusManager = focusManager,
                    searchQuery = searchQuery,
                )
            },
        )
    }
}
