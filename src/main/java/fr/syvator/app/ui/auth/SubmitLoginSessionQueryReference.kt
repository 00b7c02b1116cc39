/*
 * Submits the typed query against the current login session. It builds an associate-login request
 * from the session key and the query, marks uiState as loading, then launches the association in
 * the view model's scope.
 */
package fr.syvator.app.ui.auth

import androidx.lifecycle.viewModelScope
import fr.syvator.app.domain.entities.SsoAction
import fr.syvator.app.domain.entities.SsoActionRequest
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class SubmitLoginSessionQueryReference(
    private val receiver: AuthViewModel,
) : Function0<Unit> {
    override fun invoke() {
        val uiState = receiver.uiState
        // Does nothing while already loading or when there is no login session, so a repeated
        // submit sends no second request.
        if (!uiState.value.loading) {
            val loginSession = uiState.value.loginSession
            if (loginSession != null) {
                val query = uiState.value.query
                val sessionId = loginSession.key
                val request: SsoActionRequest = SsoAction.AssociateLogin(sessionId, query).request
                // Loading is set before the launch, so a second call made before the coroutine
                // starts is already refused.
                uiState.update {
                    it.copy(
                        loading = true,
                    )
                }
                receiver.viewModelScope.launch {
                    receiver.associateLoginSession(loginSession, request)
                }
            }
        }
    }
}
