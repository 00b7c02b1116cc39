/*
 * Callback that copies a new query into the auth view model's uiState with an atomic update,
 * leaving other fields unchanged.
 */
package fr.syvator.app.ui.auth

import kotlinx.coroutines.flow.update

class LoginSessionQueryChangedReference(
    private val receiver: AuthViewModel,
) : Function1<String, Unit> {
    override fun invoke(p1: String) {
        receiver.uiState.update {
            it.copy(
                query = p1,
            )
        }
    }
}
