/*
 * Writes each reported IntSize into the captured MutableState, replacing the previous value so
 * that readers of that state see the latest size.
 */
package app.ui.sharedfiles

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

internal class SizeStateUpdater : (IntSize) -> Unit {
    private val state: MutableState<IntSize>
    constructor(state: MutableState<IntSize>) {
        this.state = state
    }

    override operator fun invoke(p1: IntSize) {
        state.value = p1
    }
}
