/*
 * User actions sent to PinCodeModalViewModel.process; Lock may carry a null code.
 */
package app.ui.lock

sealed class PinCodeModalEvent {
    data class SetPin(val code: String) : PinCodeModalEvent()
    data class Lock(val code: String?) : PinCodeModalEvent()
    data class OnModalClosed(val id: String?) : PinCodeModalEvent()
    data object Reset : PinCodeModalEvent()
    data object CancelReset : PinCodeModalEvent()
}
