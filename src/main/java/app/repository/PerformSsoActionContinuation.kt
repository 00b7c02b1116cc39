/*
 * Sends an SSO action to the balancer API and mirrors the response into the SSO datasource flows,
 * then returns the response unchanged.
 */
package app.repository

import fr.syvator.app.domain.entities.SsoActionRequest
import fr.syvator.app.domain.entities.SsoActionResponse
import app.datasource2.SsoLoginSession
import timber.log.Timber

internal suspend fun SsoRepository.ssoAction(
    sessionIdentifierOrKey: String,
    action: SsoActionRequest,
): SsoActionResponse {
    val response = balancerApi.performSsoAction(sessionIdentifierOrKey, action)
    when (response) {
        is SsoActionResponse.AskLogin -> {
            // The pending provider comes from the logout part of the response, while the new login
            // session uses the response's own provider identifier.
            datasource.pendingFlow.value = response.logout.providerIdentifier
            val loginSession = SsoLoginSession(
                response.loginSessionKey,
                response.providerIdentifier,
                response.knownUserInfo,
                response.canEditUserInfo,
            )
            Timber.d("test-sso-setLoginSession")
            datasource.teamFlow.value = loginSession
        }

        is SsoActionResponse.Login -> {
            // The datasource is reset before the pending provider and the account are set; the
            // pending provider becomes null when the response has no logout.
            datasource.reset()
            datasource.pendingFlow.value = response.logout?.providerIdentifier
            datasource.codeFlow.value = response.account
        }

        is SsoActionResponse.Unknown -> {
            Timber.w("Unknown SSO action response ${response.next}")
        }

        is SsoActionResponse.Redirect -> Unit
    }
    return response
}
