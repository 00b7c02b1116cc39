/*
 * Callback that stores the given flag as isPandaLabProAuth in uiState through an atomic copy,
 * keeping other fields.
 */
package fr.syvator.app.ui.auth

import kotlinx.coroutines.flow.update

class PandaLabProAuthReference(
    private val receiver: AuthViewModel,
) : Function1<Boolean, Unit> {
    override fun invoke(p1: Boolean) {
        receiver.uiState.update {
            it.copy(
                isPandaLabProAuth = p1,
            )
        }
    }
}
