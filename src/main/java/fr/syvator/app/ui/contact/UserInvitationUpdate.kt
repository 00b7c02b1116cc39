package fr.syvator.app.ui.contact

import app.repository.UserRepository
import fr.syvator.app.domain.entities.user.UpdateUserInvitationRequest
import results.Outcome

/** Sets the chans of [userSlug]'s invitation in [team] (the team's UserApi); failures come back as an Outcome. */
internal suspend fun UserRepository.updateInvitation(
    team: String,
    userSlug: String,
    request: UpdateUserInvitationRequest,
): Outcome<Unit> = runInDispatcher {
    requireNotNull(getTeamApi(team)) { "No API for team $team" }.updateUserInvitation(userSlug, request)
}
