/*
 * Draws the search result screen: a title row with the message-type chip, a single-line query
 * field, and below them either the result list or an empty-state text. The query and the results
 * both come from the list state passed in, and the query field writes back into that same state.
 * Each composition builds a title holder and an item holder. SearchListScaffoldV2 then calls the
 * item holder once for each result.
 */
package fr.syvator.app.ui.chat.search

import androidx.compose.foundation.layout.asPaddingValues
import fr.syvator.app.R
import fr.syvator.app.domain.entities.filter.ChatMessageSearchFilter
import fr.syvator.app.domain.entities.patient.ObservationSession
import fr.syvator.app.domain.entities.search.SearchListIdentifier
import fr.syvator.app.domain.entities.search.SearchMessageType
import app.ui.search.SearchListViewModel as SearchListState
import app.chat.AudioRecordStateCache as ChatActions
import androidx.compose.ui.res.stringResource
import designsystem.SearchListScaffoldV2
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import fr.syvator.app.ui.search.holder.searchRequestHolder

class SearchListContent(
    private val listState: SearchListState,
    private val messageType: SearchMessageType,
    private val filter: ChatMessageSearchFilter,
    private val enabled: Boolean,
    private val fragment: ChatSearchMessageFragment,
    private val actions: ChatActions,
    private val observationSessionState: androidx.compose.runtime.MutableState<ObservationSession?>,
) {

    @Composable
    operator fun invoke() {
        run {
            val padding = 8.dp
            // Bottom padding follows the system insets so the list stays above them
            val bottomPadding = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
            // The arguments are start, top, end and bottom. With a 48 dp navigation bar this gives
            // 8, 8, 8 and 48 dp.
            val contentPadding = androidx.compose.foundation.layout.PaddingValues(padding, padding, padding, bottomPadding)
            // Branch order decides the text. Pin wins even when the filter is not default;
            // otherwise a default filter gives the default text, and any other filter gives the
            // filter text.
            val emptyListText = stringResource(
                when {
                    messageType == SearchMessageType.Pin -> R.string.chat_search_message_empty_results_pin

                    filter.isDefault -> R.string.chat_search_message_empty_results_default

                    else -> R.string.chat_search_message_empty_results_filter
                }
            )
            // These plain holders are rebuilt on every composition. The click handlers inside them
            // are remembered, so rebuilding the holders does not re-create those handlers.
            val title = SearchListTitleContent(messageType, fragment)
            val itemContent = SearchMessageItemContent(actions, fragment, observationSessionState)
            // The title row and the query field, then the results (or the empty text). A typed
            // query goes to the request holder, which starts again from the first page.
            Column {
                Row(Modifier.fillMaxWidth().padding(horizontal = padding)) { title(this) }
                val query = listState.queryState
                // onValueChange first stores the new value in queryState, because the field only
                // shows what that state holds. Without the write-back, typed characters would not
                // appear.
                OutlinedTextField(
                    value = query.value,
                    onValueChange = { value ->
                        query.value = value
                        listState.searchRequestHolder.setQuery(value.text)
                    },
                    modifier = Modifier.fillMaxWidth().padding(horizontal = padding),
                    singleLine = true,
                )
                // While results is empty, the text takes the place of the list and uses the same
                // content padding.
                if (listState.results.isEmpty()) {
                    Text(emptyListText, Modifier.padding(contentPadding))
                } else {
                    // The index and the item are passed on unchanged to the item holder.
                    SearchListScaffoldV2(listState, contentPadding) { index, item -> itemContent(index, item) }
                }
            }
        }
    }
}
