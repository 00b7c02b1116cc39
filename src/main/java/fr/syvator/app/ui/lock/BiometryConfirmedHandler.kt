package fr.syvator.app.ui.lock

/** Opens the unlock screen's biometric prompt on its own, once the screen shows it can be used. */
class BiometryConfirmedHandler(private val fragment: UnlockSessionFragment) {
    fun handle() {
        fragment.showBiometryPrompt()
    }
}
