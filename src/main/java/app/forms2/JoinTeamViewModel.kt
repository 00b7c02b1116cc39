package app.forms2

import androidx.lifecycle.ViewModel
import app.repository.AcceptAccountInvitationAction
import app.repository.BalancerRepository
import app.repository.BaseRepository.Companion.runInDispatcher
import app.repository.getAccountInvitation
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Joins a team with a pin (TeamCheckLambda kind 0, over the register flow's [teamRepository]): the pin
 * is the code of the team's invitation, which is loaded and kept in the register flow, then accepted
 * by the account.
 */
class JoinTeamViewModel(
    val teamRepository: RegisterRepository,
    private val balancerRepository: BalancerRepository,
) : ViewModel() {

    private val errorState = MutableStateFlow<String?>(null)

    /** The last join's failure message; null once a join succeeds. */
    val error: StateFlow<String?> = errorState.asStateFlow()

    /**
     * The team [teamSlug]'s invitation that [pin] opens, accepted by the account [accountSlug]; a
     * missing slug fails as the request would, as the last join's error.
     */
    suspend fun joinTeam(teamSlug: String?, accountSlug: String?, pin: String) {
        val outcome = runInDispatcher(balancerRepository) {
            val team = requireNotNull(teamSlug) { "No team to join" }
            val invitation = balancerRepository.getAccountInvitation(team, pin)
            teamRepository.applyInvitation(invitation)
            val userSlug = requireNotNull(invitation.team?.userSlug) { "The invitation names no user" }
            AcceptAccountInvitationAction(balancerRepository, team, userSlug, requireNotNull(accountSlug) { "No account" })()
        }
        errorState.value = outcome.errorMessage
    }
}
