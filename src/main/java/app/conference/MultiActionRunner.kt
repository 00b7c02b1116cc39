/*
 * Wraps several actions as one no-argument callback, with the integer ac choosing which one runs
 * on the untyped target any. A target of the wrong type throws ClassCastException.
 */
package app.conference

import app.flow.isBiometricAvailable
import fr.syvator.app.ui.chat.details.EditChanInfoViewModel
import fr.syvator.app.ui.lock.UnlockSessionFragment
import fr.syvator.app.ui.media.documents.DocumentAction
import fr.syvator.app.ui.media.documents.DocumentActivity
import fr.syvator.app.ui.videoconferencing.home.VideoConferencingHomeFragment

class MultiActionRunner(
    val ac: Int,
    val any: Any?
) : () -> Any? {
    /**
     * Branches 0 and 1 return Unit after their side effect, and 2 returns the biometric check. Any
     * other ac reads DocumentAction from the activity intent under "possible_actions".
     */
    override fun invoke(): Any? = when(ac) {
        0 -> {
            (any as VideoConferencingHomeFragment).setJoinDialogVisible(false)
            Unit
        }
        1 -> {
            (any as EditChanInfoViewModel).patientSwitchFlow.value = true
            Unit
        }
        2 -> (any as UnlockSessionFragment).isBiometricAvailable()
        else ->  DocumentAction.fromIntent(
            (any as DocumentActivity).intent,
            "possible_actions"
        )

    }
}
