/*
 * Turns raw touch events into shared canvas state. A press sets isPressed, starts a subpath and
 * records the tap point. Movement swaps the tap for a hover offset, release clears isPressed, and
 * other actions clear both points.
 */
package app.team.directory

import android.graphics.PointF
import android.view.MotionEvent
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset

class TouchEventHandler(
    private val isPressed: MutableState<Boolean>,
    private val state: MutableState<androidx.compose.ui.graphics.Path?>,
    private val tap: MutableState<PointF?>,
    private val hover: MutableState<Offset?>
) : (MotionEvent) -> Boolean {
    override fun invoke(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                isPressed.value = true
                // state must already hold a Path before the first press, or the !! throws
                // NullPointerException.
                state.value!!.moveTo(event.x, event.y)
                tap.value = PointF(event.x, event.y)
                hover.value = null
            }
            MotionEvent.ACTION_MOVE -> {
                tap.value = null
                hover.value = Offset(event.x, event.y)
            }
            MotionEvent.ACTION_UP -> {
                isPressed.value = false
            }
            else -> {
                tap.value = null
                hover.value = null
            }
        }
        // Returning true for every action consumes the event.
        return true
    }
}
