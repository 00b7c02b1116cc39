package fr.syvator.app.ui.chat.details

import app.repository.chanMemberSearch
import app.repository.chanMemberSettingsSearch
import fr.syvator.app.domain.entities.chan.ChanMemberSearchItem
import fr.syvator.app.domain.entities.search.ChanMemberSettingsSearchRequest
import fr.syvator.app.domain.entities.search.ChanMembersSearchRequest
import app.ui.chat.InvitationResultFlow
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.flow.update

/**
 * Runs one members search of the chan: page 1 replaces the list, a later page appends to it. A
 * failure ends loading and shows its message.
 */
internal suspend fun ChanMembersSearchRequest.fetchDataContinuation(viewModel: ChatDetailsViewModel) {
    val request = this
    viewModel.chanMembersState.update { it.copy(membersLoading = true) }
    try {
        val response = chanMemberSearch(viewModel.chanRepository, viewModel.teamKey, request)
        val members = response.results.map { it.toMember() }
        viewModel.chanMembersState.update { state ->
            state.copy(
                members = if (response.page <= 1) members else state.members + members,
                scrollToTop = response.page == 1,
                membersLoading = false,
                hasMembersNextPage = response.page < response.nbPages,
            )
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        viewModel.chanMembersState.update { it.copy(membersLoading = false) }
        viewModel.showError(e.message)
    }
}

/**
 * Runs the chan's invitations search (member settings filtered on invitations) and replaces the
 * invitations list, each named by its user as known ([InvitationResultFlow];
 * it follows the users until the next search).
 */
internal suspend fun ChanMemberSettingsSearchRequest.fetchDataContinuation(viewModel: ChatDetailsViewModel) {
    val request = this
    viewModel.chanMembersState.update { it.copy(invitationsLoading = true) }
    try {
        val response = chanMemberSettingsSearch(viewModel.chanRepository, viewModel.teamKey, request)
        val users = viewModel.userRepository.getFullLightUsers(viewModel.teamKey.teamSlug, response.results.map { it.slug })
        InvitationResultFlow(users, response.results.toMutableList()).collect { invitations ->
            viewModel.chanMembersState.update { state ->
                state.copy(invitations = invitations, invitationsLoading = false)
            }
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        viewModel.chanMembersState.update { it.copy(invitationsLoading = false) }
        viewModel.showError(e.message)
    }
}

private fun ChanMemberSearchItem.toMember() = ChanMembersUiState.Member(
    slug = slug,
    name = "$firstname $lastname",
    isAdmin = moderator,
    isCertified = false,
    froms = froms.map { it.slug },
)
