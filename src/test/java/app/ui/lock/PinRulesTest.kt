package app.ui.lock

import fr.syvator.app.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** J19: the app-lock settings can be saved only once loaded, and an auto-lock needs a real PIN. */
class PinRulesTest {
    @Test
    fun saveNeedsLoadingDoneAndARealPinWhenAutoLockIsOn() {
        assertFalse(State(initLoading = true).saveEnabled)
        assertTrue(State(initLoading = false).saveEnabled)
        assertFalse(State(initLoading = false, autolockTimeout = 5, pinCode = null).saveEnabled)
        assertFalse(State(initLoading = false, autolockTimeout = 5, pinCode = "  ").saveEnabled)
        assertFalse(State(initLoading = false, autolockTimeout = 5, pinCode = "0000").saveEnabled)
        assertTrue(State(initLoading = false, autolockTimeout = 5, pinCode = "0102").saveEnabled)
    }

    /** The lock sheet locks with a real saved PIN; none, an all-zero one or a reset asks for one. */
    @Test
    fun lockSheetAsksForAPinUnlessARealOneIsSaved() {
        assertEquals(R.string.pin_code_modal_lock_message, PinCodeModalState(pinCode = "0102").messageRes)
        assertEquals(R.string.pin_code_modal_set_message, PinCodeModalState(pinCode = "0000").messageRes)
        assertEquals(R.string.pin_code_modal_set_message, PinCodeModalState(pinCode = null).messageRes)
        assertEquals(R.string.pin_code_modal_set_message, PinCodeModalState(pinCode = "0102", reset = true).messageRes)
    }
}
