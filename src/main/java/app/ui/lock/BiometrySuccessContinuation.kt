/*
 * Passes a biometry success result string into the view model's unlockChannel through a suspending
 * emit.
 */
package app.ui.lock

import fr.syvator.app.ui.lock.UnlockSessionViewModel

@Suppress("FunctionName")
suspend fun UnlockSessionViewModel._onBiometrySuccess(result: String) {
    unlockChannel.emit(result)
}
