package app.team.directory

import app.repository.BalancerRepository
import fr.syvator.app.domain.entities.AccountUserDetailRequest

/**
 * The save of a user's professional details in [team] ([request]), as SaveProfessionalInformationJob
 * hands it to runInDispatcher.
 */
class EditAccountUserDetailsContinuation(
    private val repository: BalancerRepository,
    private val team: String,
    private val userSlug: String,
    private val request: AccountUserDetailRequest,
) : suspend () -> Unit {
    override suspend fun invoke() = repository.balancerApi.updateTeamAccountUser(team, userSlug, request)
}
