package app.ui.lock

/**
 * Saving needs loading to have finished, and then either no autolock timeout or a real PIN.
 */
data class State(
    val initLoading: Boolean = true,
    val autolockTimeout: Int? = null,
    val pinCode: String? = null,
    val saveLoading: Boolean = false,
) {

    // A blank code or one made only of zeros does not count as a PIN
    val saveEnabled: Boolean = !initLoading &&
            (autolockTimeout == null || pinCode?.takeIf {
                // For example "0000" fails this check, while "0102" passes.
                it.isNotBlank() && it != "0".repeat(it.length)
            } != null)

}
