/*
 * Each call writes a node's window-relative left and top, and an ancestor's window width and
 * height, into four float states.
 */
package app.search

import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow

class BoundsTracker(
    private val leftState: MutableFloatState,
    private val topState: MutableFloatState,
    private val widthState: MutableFloatState,
    private val heightState: MutableFloatState
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coordinates: LayoutCoordinates) {
        val bounds = coordinates.boundsInWindow()

        leftState.floatValue = bounds.left
        topState.floatValue = bounds.top

        // If any step up to this ancestor is null, width and height keep their old values while
        // left and top still update.
        val parent = coordinates.parentLayoutCoordinates?.parentLayoutCoordinates?.parentCoordinates
        if (parent != null) {
            val parentBounds = parent.boundsInWindow()
            widthState.floatValue = parentBounds.width
            heightState.floatValue = parentBounds.height
        }
    }
}
