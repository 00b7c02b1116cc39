package app.search

import androidx.compose.runtime.MutableFloatState

class BoundsTracker(
    private val leftState: MutableFloatState,
    private val topState: MutableFloatState,
    private val widthState: MutableFloatState,
    private val heightState: MutableFloatState
) : (l2.s_2) -> Unit {
    /**
     * Left and top are updated on every call. Width and height change only when the chained lookup
     * is non-null; otherwise they keep their last values.
     */
    override fun invoke(coordinates: l2.s_2) {
        val bounds = g1.k_2.b(coordinates)

        leftState.floatValue = bounds.a
        topState.floatValue = bounds.b

        val parent = coordinates.J()?.J()?.s()
        if (parent != null) {
            val parentBounds = g1.k_2.b(parent)
            widthState.floatValue = parentBounds.c
            heightState.floatValue = parentBounds.b
        }
    }
}
