/*
 * Applies a member search query in the view model's scope, cancelling any pending query job first.
 */
package fr.syvator.app.ui.chat.details

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ChatDetailsSearchHandler(private val receiver: ChatDetailsViewModel) {
    operator fun invoke(query: String) {
        receiver.searchJob?.cancel()
        // The earlier job is cancelled even when the query is unchanged, but then no new job
        // starts.
        if (receiver.membersRequest.value.filters.globalQuery != query) {
            receiver.searchJob = receiver.viewModelScope.launch {
                receiver.setQuery(query)
            }
        }
    }
}
