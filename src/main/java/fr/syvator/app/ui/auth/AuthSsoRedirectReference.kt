/*
 * Wraps the login view model as a one-string callback that launches an SSO redirection fetch in
 * the view model's scope, guarded by its isLoading flag.
 */
package fr.syvator.app.ui.auth

import androidx.lifecycle.viewModelScope
import app.ui.auth.LoginViewModel
import kotlinx.coroutines.launch

class AuthSsoRedirectReference(
    private val receiver: LoginViewModel,
) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        val isLoading = receiver.isLoading
        // Ignored while a request is already running
        if (!isLoading.value) {
            // Set synchronously before the launch, so a repeat call arriving before the coroutine
            // runs is already rejected.
            isLoading.value = true
            receiver.viewModelScope.launch {
                receiver.fetchSsoRedirection(p1)
            }
        }
    }
}
