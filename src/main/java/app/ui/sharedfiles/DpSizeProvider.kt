/*
 * Converts the height of a measured size held in Compose state into Dp. The state is read on every
 * call, so the result follows the latest measurement.
 */
package app.ui.sharedfiles

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize

internal class DpSizeProvider : Function0<Dp> {
    private val density: Density
    private val sizeState: MutableState<IntSize>
    constructor(
        density: Density,
        sizeState: MutableState<IntSize>
    ) {
        this.density = density
        this.sizeState = sizeState
    }

    override operator fun invoke(): Dp {
        val intSize = sizeState.value
        val px = intSize.height
        // Only the height is used; with a height of 300 px at density 2.0 the result is 150.dp.
        return with(density) { px.toDp() }
    }

}
