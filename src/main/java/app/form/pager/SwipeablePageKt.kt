/*
 * Lays out a page that can be swiped sideways over a button row behind it. The anchored state from
 * the swipe state drives both the drag gesture and the anchors, whose positions come from the
 * given anchors for the default and both dismissed values. The page row is shifted horizontally by
 * the state's current offset, which uncovers the button row beneath it.
 */
package app.form.pager

import anchors.SwipeAnchors
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.roundToInt
import swipe.SwipeState
import swipe.SwipeValue
import swipe.swipeAnchors
import swipe.swipeable

@Composable
fun SwipeablePage(
    state: SwipeState,
    swipeButton: @Composable RowScope.() -> Unit,
    pageContent: @Composable RowScope.() -> Unit,
    modifier: Modifier,
    enabled: Boolean,
    anchors: SwipeAnchors
) {
    // The drag direction is reversed in right-to-left layouts.
    val isRtl = LocalLayoutDirection.current == LayoutDirection.Rtl
    val sliderState = state.anchoredState
    // Remembered once: later changes of anchors are not picked up.
    val calculateAnchor = remember {
        { value: SwipeValue, layoutSize: IntSize -> anchors.anchorFor(value, layoutSize) }
    }
    Box(
        modifier = modifier
            .swipeable(
                state = sliderState,
                // Dragging is only possible while the page rests in its default position.
                enabled = enabled && sliderState.currentValue == SwipeValue.Default,
                reverseDirection = isRtl
            )
            .swipeAnchors(
                state = sliderState,
                possibleValues = setOf(SwipeValue.Default, SwipeValue.DismissedToEnd, SwipeValue.DismissedToStart),
                calculateAnchor = calculateAnchor
            )
    ) {
        // Drawn first, the button row fills the box behind the page row and stays covered until
        // the page is offset.
        Row(modifier = Modifier.matchParentSize(), content = swipeButton)
        // The offset lambda is read at placement, so offset changes move the page without
        // recomposing it.
        Row(
            modifier = Modifier.offset { IntOffset(state.requireOffset().roundToInt(), 0) },
            content = pageContent
        )
    }
}
