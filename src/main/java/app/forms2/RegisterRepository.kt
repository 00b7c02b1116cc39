/*
 * Holds the shared registration state as MutableStateFlows, each with a read-only StateFlow view
 * over the same object, so writes through the states or applyInvitation reach the observers of the
 * views. Construction starts a session fetch on the app scope.
 */
package app.forms2

import app.api.AccountApi
import app.repository.BaseRepository
import fr.syvator.app.RegisterSession
import app.datasource2.SessionRepository
import fr.syvator.app.domain.entities.Account
import fr.syvator.app.domain.entities.AccountInvitation
import fr.syvator.app.domain.entities.TeamDetails
import fr.syvator.app.domain.entities.account.CreateAccountRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class RegisterRepository(
    val appScope: CoroutineScope,
    val balancerApi: AccountApi,
    val externalSsoDataSource: SessionRepository,
) : BaseRepository(0) {
    val createAccountRequestState = MutableStateFlow(CreateAccountRequest())

    val accountState = MutableStateFlow<Account?>(null)
    val invitationState = MutableStateFlow<AccountInvitation?>(null)
    val teamState = MutableStateFlow<TeamDetails?>(null)

    /**
     * Null until the fetch launched in init completes, and it stays null if fetchSession returns
     * null.
     */
    val ssoState = MutableStateFlow<RegisterSession?>(null)

    val createAccountRequest: StateFlow<CreateAccountRequest> = createAccountRequestState
    val accountFlow: StateFlow<Account?> = accountState
    val invitationFlow: StateFlow<AccountInvitation?> = invitationState
    val teamFlow: StateFlow<TeamDetails?> = teamState

    /** [teamFlow], as the custom-team register screen reads it (CustomRegisterRoute). */
    val team: StateFlow<TeamDetails?> get() = teamFlow

    val ssoFlow: StateFlow<RegisterSession?> = ssoState

    init {
        appScope.launch {
            ssoState.value = externalSsoDataSource.fetchSession()
        }
    }

    /**
     * Example: an invitation whose team has userSlug "u1" sets the request's userSlug to "u1"; a
     * null invitation, team or userSlug sets it to an empty string. The request is updated before
     * the invitation is published, so invitationFlow observers already see the matching request.
     */
    fun applyInvitation(invitation: AccountInvitation?) {
        createAccountRequestState.update {
            it.copy(userSlug = invitation?.team?.userSlug ?: "")
        }
        invitationState.value = invitation
    }
}
