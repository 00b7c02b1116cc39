package app.support

import androidx.compose.runtime.MutableState

/**
 * Click handler over a boolean state; [mode] 3, the one its callers use, flips the state.
 */
class AppStateUpdater(
    private val state: MutableState<Boolean>,
    private val mode: Int,
) : () -> Unit {
    override fun invoke() {
        if (mode == 3) {
            state.value = !state.value
        }
    }
}
