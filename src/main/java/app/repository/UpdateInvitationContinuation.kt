package app.repository

import fr.syvator.app.domain.entities.user.UpdateUserInvitationRequest
import kotlin.coroutines.Continuation

/**
 * The invitation's configuration save as ConfigurationAddCoroutine hands it to [BaseRepository.runInDispatcher]:
 * the chans and entities of [userSlug]'s invitation in [team] (the team's UserApi, `updateUserInvitation`).
 * [completion] is the continuation slot the caller fills with null.
 */
class UpdateInvitationContinuation(
    private val repository: UserRepository,
    private val team: String,
    private val userSlug: String,
    private val request: UpdateUserInvitationRequest,
    @Suppress("unused") private val completion: Continuation<*>?,
) : suspend () -> Unit {
    override suspend fun invoke() =
        requireNotNull(repository.getTeamApi(team)) { "No API for team $team" }.updateUserInvitation(userSlug, request)
}
