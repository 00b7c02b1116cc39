/*
 * Searches directory entities for the member sheet and writes results, loading and error into
 * uiState. A null or blank query clears pendingRequests and entityItems without any request. Any
 * other query runs SearchShortCall through runInDispatcher, excluding the current channel's slugs.
 */
package fr.syvator.app.ui.chat.details.member

import fr.syvator.app.domain.entities.directory.SearchShortRequest
import kotlinx.coroutines.flow.update
import app.repository.SearchShortCall
import app.repository.BaseRepository.Companion.runInDispatcher
import results.Outcome
import fr.syvator.app.domain.entities.search.SearchShortResponse
import utils.toSlugList

suspend fun ChanMembersSettingsViewModel.searchEntity(query: String?) {
    when {
        query == null || query.isBlank() -> {
            pendingRequests.clear()
            // Loading and error are left as they were on this path.
            uiState.update { it.copy(entityItems = emptyList()) }
        }
        else -> {
            uiState.update { it.copy(loading = true, error = null) }
            val response = directoryRepository.runInDispatcher(
                SearchShortCall(directoryRepository, team,
                    SearchShortRequest(
                        excludeChans = chanSlug.toSlugList(),
                        query = query
                    ),
                )::invoke
            )
            when (response) {
                is Outcome.OutcomeError -> {
                    uiState.update {
                        // On failure only loading and error change, so the previous entityItems
                        // stay on screen.
                        it.copy(loading = false, error = response.error.message)
                    }
                }
                is Outcome.OutcomeSuccess -> {
                    uiState.update {
                        // The data is cast to SearchShortResponse, so other data types throw
                        // ClassCastException here.
                        it.copy(entityItems = (response.data as SearchShortResponse).results, loading = false)
                    }
                }
            }
        }
    }
}
