/*
 * Events the unlock screen sends: biometry success, code entry, forgotten PIN.
 */
package fr.syvator.app.ui.lock

sealed class UnlockEvent {




        data object OnBiometrySuccess : UnlockEvent()


        data class Unlock(val code: String) : UnlockEvent()


        data object ForgotPinCode : UnlockEvent()

    }
