/*
 * Wraps a Compose ScrollableState built from a delta lambda, so raw deltas and scroll blocks both
 * end in consumeScrollDelta. It reports that scrolling is possible in both directions whatever its
 * position. It also exposes a plain pending delta and three observable integer states.
 */
package app.search

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.ScrollScope
import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

/**
 * Scrollable state that always reports it can scroll both ways and hands every delta
 * to [consumeScrollDelta].
 */
class ListScrollState : ScrollableState {
    /**
     * The lambda's return value is what dispatchRawDelta, and scrollBy inside scroll blocks,
     * report as consumed.
     */
    private val scrollableState: ScrollableState = ScrollableState { delta -> consumeScrollDelta(delta) }

    override fun dispatchRawDelta(delta: Float): Float {
        return scrollableState.dispatchRawDelta(delta)
    }

    override val isScrollInProgress: Boolean
        get() = scrollableState.isScrollInProgress

    /**
     * Both directions are fixed at true, whatever the offset or bounds hold.
     */
    override val canScrollForward: Boolean
        get() = true

    override val canScrollBackward: Boolean
        get() = true

    override suspend fun scroll(
        scrollPriority: MutatePriority,
        block: suspend ScrollScope.() -> Unit
    ) {
        scrollableState.scroll(scrollPriority, block)
    }

    var pendingDelta: Float = 0f
    /**
     * Both bounds start at Int.MAX_VALUE. Unlike pendingDelta, these three are snapshot state, so
     * writing them recomposes whatever reads them.
     */
    val lowerBound: MutableIntState = mutableIntStateOf(Int.MAX_VALUE)
    val offsetState: MutableIntState = mutableIntStateOf(0)
    val upperBound: MutableIntState = mutableIntStateOf(Int.MAX_VALUE)
}
