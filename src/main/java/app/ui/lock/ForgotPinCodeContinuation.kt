/*
 * Handles a forgotten PIN by logging out the locked session's account with its cache deleted.
 */
package app.ui.lock

import fr.syvator.app.ui.lock.UnlockSessionViewModel

suspend fun UnlockSessionViewModel.forgotPinCode() {
    sessionRepository.logoutFromAccount(session.slug, deleteCache = true)
}
