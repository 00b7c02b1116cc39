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

    /**
     * Runs the session repository's ssoAction inside apiCall, passing redirectTo and body
     * unchanged.
     */
    suspend fun performSsoAction(redirectTo: String, body: SsoActionRequest) =
        apiCall {
            datasource.ssoAction(redirectTo, body)
        }
}
