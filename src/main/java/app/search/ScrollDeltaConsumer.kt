package app.search

import kotlin.math.roundToInt

/**
 * Moves [ListScrollState.offsetState] by [delta] within the bounds and returns the part of
 * [delta] used. A bound still at Int.MAX_VALUE is not assigned yet, and holds nothing back. The
 * part below a whole pixel waits in [ListScrollState.pendingDelta] for the next delta.
 */
fun ListScrollState.consumeScrollDelta(delta: Float): Float {
    val pending = pendingDelta
    val wanted = pending + delta
    val step = wanted.roundToInt()
    val offset = offsetState.intValue
    val lower = if (lowerBound.intValue == Int.MAX_VALUE) Int.MIN_VALUE else lowerBound.intValue
    val upper = upperBound.intValue
    val target = (offset.toLong() + step).coerceIn(lower.toLong(), upper.toLong()).toInt()
    val moved = target - offset
    offsetState.intValue = target
    return if (moved == step) {
        pendingDelta = wanted - moved
        delta
    } else {
        // Held back by a bound: what is left of the delta is not used, and nothing waits.
        pendingDelta = 0f
        moved - pending
    }
}
