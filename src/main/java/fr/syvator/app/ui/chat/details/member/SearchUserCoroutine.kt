/*
 * Searches team users for the member sheet. A null or blank query collects every team user from
 * getAll and passes each emitted list to searchUserResults. Any other query sets loading, calls
 * searchUsers, and stores either the error message or the results.
 */
package fr.syvator.app.ui.chat.details.member

import flows.collectAll
import fr.syvator.app.domain.entities.search.UserSearchRequest
import kotlinx.coroutines.flow.update
import results.Outcome

suspend fun ChanMembersSettingsViewModel.searchUser(query: String?) {
    when {
        query == null || query.isBlank() -> {
            userRepository.getAll(team).collectAll {
                searchUserResults(it)
            }
        }
        else -> {
            uiState.update { it.copy(loading = true, error = null) }
            when (val response = userRepository.searchUsers(team, UserSearchRequest(search = query))) {
                is Outcome.OutcomeError -> {
                    uiState.update {
                        it.copy(loading = false, error = response.error.message)
                    }
                }
                is Outcome.OutcomeSuccess -> {
                    val success = response.data
                    // A success with null data only clears loading, while non-null data goes to
                    // loadMembers.
                    if (success != null) {
                        loadMembers(success)
                    } else {
                        uiState.update { it.copy(loading = false) }
                    }
                }
            }
        }
    }
}
