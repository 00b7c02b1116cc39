package app.chat

import androidx.compose.material.DismissValue
import androidx.compose.runtime.State

/**
 * The swipe state of a chat row that replies on swipe: [holder] carries the row's current
 * swipe position, [DismissValue.Default] while the row rests.
 */
class SwipeToReplyState(val holder: Holder) {
    /** Holds the row's swipe position as a state, so that readers recompose when it moves. */
    class Holder(val state: State<DismissValue>)
}
