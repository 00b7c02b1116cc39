package app.ui.lock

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
}
