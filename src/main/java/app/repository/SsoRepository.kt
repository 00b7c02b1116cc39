package app.repository

import app.api.AccountApi
import app.datasource2.AccountStateHolder
import app.datasource2.SessionRepository
import fr.syvator.app.domain.entities.SsoActionRequest

class SsoRepository(
    val accountDataSource: AccountStateHolder,
    val balancerApi: AccountApi,
    val datasource: SessionRepository
) : BaseRepository() {

    /** [datasource], as the login screens name it. */
    val sessionRepository: SessionRepository get() = datasource

    /** The SSO providers the session offers, as they change. */
    val providers get() = datasource.sessionView

    /**
     * Runs ssoAction (the SSO action piece) inside apiCall, passing redirectTo and body
     * unchanged.
     */
    suspend fun performSsoAction(redirectTo: String, body: SsoActionRequest) =
        apiCall {
            ssoAction(redirectTo, body)
        }
}
