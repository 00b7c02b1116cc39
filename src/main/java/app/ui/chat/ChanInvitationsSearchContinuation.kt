/*
 * Runs a member-settings search for chan invitations. The results are then streamed into the view
 * model's state with user display names attached.
 */
package app.ui.chat

import androidx.lifecycle.viewModelScope
import fr.syvator.app.domain.entities.ChanMemberType
import fr.syvator.app.domain.entities.search.ChanMemberSettingsSearchRequest
import fr.syvator.app.ui.chat.details.ChatDetailsViewModel
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import results.Outcome

suspend fun ChatDetailsViewModel.chanInvitationsSearch(initialRequest: ChanMemberSettingsSearchRequest) {
    // Flags invitations as loading before the search. The error branch clears this flag along with
    // storing the message.
    state.update { it.copy(invitationsLoading = true) }
    val outcome = chanRepository.runInDispatcher {
        ChanMemberSettingsSearch(
            chanRepository,
            searchRequest,
            initialRequest
        )
    }
    when (outcome) {
        is Outcome.Error -> state.update {
            it.copy(invitationsLoading = false, error = outcome.error.errorMessage)
        }
        is Outcome.Success -> {
            // The previous collection job is cancelled before the list is refilled, because
            // InvitationResultFlow reads this same shared list on every emission.
            items.clear()
            searchJob?.cancel()
            items.addAll(outcome.data.results)

            // Names are looked up only for USER entries. Other member types keep their slug as the
            // displayed name.
            val slugs = items.filter { it.type == ChanMemberType.USER }.map { it.slug }
            val team = searchRequest.teamKey
            val result = userRepository.users(team, slugs)
            val usersFlow = InvitationResultFlow(result, items)
            searchJob = viewModelScope.launch {
                usersFlow.collect { result ->
                    state.update { it.copy(members = result) }
                }
            }
        }
    }
}
