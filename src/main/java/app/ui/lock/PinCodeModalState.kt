package app.ui.lock

import fr.syvator.app.R

/**
 * What the PIN sheet shows. In Lock mode a saved PIN (not blank, not all zeros) locks at once,
 * unless [reset] asks for a new one; in Set mode the typed PIN is saved.
 */
data class PinCodeModalState(
    val initLoading: Boolean = true,
    val loading: Boolean = false,
    val pinCode: String? = null,
    val reset: Boolean = false,
    val forgotPinCode: Boolean = false,
    val error: String? = null,
) {
    private val hasPinCode: Boolean
        get() = pinCode != null && pinCode.isNotBlank() && pinCode != "0".repeat(pinCode.length)

    /** The Lock mode's text: lock with the saved PIN, or type one first. */
    val messageRes: Int
        get() = if (hasPinCode && !reset) R.string.pin_code_modal_lock_message else R.string.pin_code_modal_set_message
}
