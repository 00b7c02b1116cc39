/*
 * Adapts the auth view model into the screen's one-argument callback for a selected locked
 * session.
 */
package fr.syvator.app.ui.auth

import fr.syvator.app.domain.entities.AuthSyncResponse

class LockedSessionReference(
    private val receiver: AuthViewModel,
) : Function1<AuthSyncResponse.LockedSession, Unit> {
    override fun invoke(p1: AuthSyncResponse.LockedSession) {
        TODO()
    }
}
