/*
 * Reacts to each text change by cancelling the pending query job. It then either clears the
 * request or launches a new job in the view model's scope, kept in queryJob so the next change can
 * cancel it.
 */
package fr.syvator.app.ui.search

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.ui.search.SetQueryCoroutine

    class SearchQueryChangeHandler(
    private val receiver: SearchMessageViewModel
) : (String) -> Unit {

    override fun invoke(text: String) {
        // Only leading and trailing spaces are trimmed, so inner spaces count. "a b" has length 3
        // and searches, while " ab " has length 2 and clears the request.
        val trim = text.trim()
        val length = trim.toString().length

        val searchRequest = receiver.searchRequest
        // La recherche n'est lancée qu'à partir de 3 caractères hors espaces
        if (length < 3) {
            receiver.queryJob?.cancel(null)
            searchRequest.value = null
            return
        }
        receiver.queryJob?.cancel(null)
        // The untrimmed text is what gets compared and sent. A repeat of the current query returns
        // here, after the pending job has already been cancelled.
        if (searchRequest.value?.query == text) return
        receiver.queryJob = receiver
            .viewModelScope.launch { SetQueryCoroutine(receiver, text)() }
    }
}
