/*
 * Routes two-argument calls by a fixed kind, either to compute swipe anchor offsets from a
 * component size or to navigate to a chat search target.
 */
package app.ui.form2

import androidx.compose.ui.unit.IntSize
import draganddrop.SwipeDirection
import draganddrop.SwipeValue
import fr.syvator.app.domain.entities.message.TargetMessage
import fr.syvator.app.ui.chat.search.ChatSearchMessageFragment

/**
 * Two-argument function object shared by several call sites; [kind] selects the behaviour:
 * 1 computes the swipe anchor offset of a state, any other value opens a chat search result.
 */
internal class DispatchFunction2(
    private val kind: Int,
    private val captured: Any,
) : Function2<Any, Any, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        p1: Any,
        p2: Any,
    ): Any? {
        when (kind) {
            1 -> {
                // Kind 1 expects p1 to be a SwipeValue, p2 an IntSize and captured the set of
                // allowed directions; every branch returns, so navigation is never reached.
                val width = (p2 as IntSize).width.toFloat()
                return when (p1 as SwipeValue) {
                    SwipeValue.Settled ->
                        0.0F
                    // For a width of 300, StartToEnd anchors at 300f and EndToStart at -300f, each
                    // only when its direction is in the set.
                    SwipeValue.StartToEnd -> if ((captured as Set<SwipeDirection>)
                            .contains(SwipeDirection.StartToEnd,)
                    ) {
                        width * 1.0F
                    } else {
                        // Null means there is no anchor for a direction that is not allowed.
                        null
                    }
                    SwipeValue.EndToStart -> if ((captured as Set<SwipeDirection>)
                            .contains(SwipeDirection.EndToStart,)
                    ) {
                        -width * 1.0F
                    } else {
                        null
                    }
                }
            }
        }
        (captured as ChatSearchMessageFragment).navigateToTarget(p2 as TargetMessage,)
        return Unit
    }
}
