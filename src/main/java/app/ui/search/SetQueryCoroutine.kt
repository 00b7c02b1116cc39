/*
 * Waits 250 milliseconds, then wraps the query in a SearchMessageRequest and assigns it to the
 * view model's searchRequest value.
 */
package app.ui.search

import fr.syvator.app.domain.entities.search.SearchMessageRequest
import fr.syvator.app.ui.search.SearchMessageViewModel
import kotlinx.coroutines.delay

class SetQueryCoroutine (
    private val viewModel: SearchMessageViewModel,
    private val query: String,
) {

    suspend operator fun invoke() {
        // Debounce
        delay(250)

        // Store search request
        val request = SearchMessageRequest(query)
        // If the calling coroutine is cancelled during the delay, this assignment never runs.
        viewModel.searchRequest.value = request
    }
}
