/*
 * Sends the invitation update for a team user built from the selected chans, then opens that
 * user's chat on success, or clears the loading flag and shows an error snackbar on failure.
 */
package fr.syvator.app.ui.contact

import fr.syvator.app.domain.entities.user.UpdateUserInvitationRequest
import fr.syvator.app.navigation.ChatType
import kotlinx.coroutines.flow.update
import app.navigation2.Destination
import results.Outcome

internal suspend fun ContactAddViewModel.updateUserInvitation(userSlug: String) {
    // Each selected chan lands in exactly one list, so chans a (moderator) and b give invitations
    // [b] and moderators [a].
    val invitationSlugs = state.value.selectedChans.filter { !it.isModerator }.map { it.slug }
    val moderatorSlugs = state.value.selectedChans.filter { it.isModerator }.map { it.slug }
    val request = UpdateUserInvitationRequest(
        invitationSlugs,
        moderatorSlugs,
        emptyList()
    )
    when (val result = userRepository.updateInvitation(teamSlug, userSlug, request)) {
        is Outcome.OutcomeError -> {
            state.update {
                it.copy(updateInvitationLoading = false)
            }
            showSnackbarError(result.error.errorMessage())
        }
        is Outcome.OutcomeSuccess -> {
            router.navigateTo(Destination.Chat(teamSlug, ChatType.USER, userSlug, null))
        }
    }
}
