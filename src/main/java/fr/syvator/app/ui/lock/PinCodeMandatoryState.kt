package fr.syvator.app.ui.lock

import app.ui2.PlSnackbarEvent

/**
 * The mandatory PIN screen: loading until an account is known, that account's autolock timeout
 * and PIN, and the error of the last failed save.
 */
data class PinCodeMandatoryState(
    val initLoading: Boolean = true,
    val autolockTimeout: Int? = null,
    val pinCode: String? = null,
    val snackbarEvent: PlSnackbarEvent? = null,
)
