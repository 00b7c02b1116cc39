/*
 * Groups no-argument callbacks chosen by kind. One branch reads a lazy list's layout to pick a
 * paging direction, one builds a numbered change event from a recent-message tracker, and any
 * other kind runs the target as a function.
 */
package app.chat

import androidx.compose.foundation.lazy.LazyListState
import fr.syvator.app.domain.entities.IMessages

class SwitchableAction(private val kind: Int, private val target: Any?) : () -> Any? {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // Direction to load more messages when the visible items come within two of an end.
                val layoutInfo = (target as LazyListState).layoutInfo
                val total = layoutInfo.totalItemsCount
                if (total != 0) {
                    var firstIndex = layoutInfo.visibleItemsInfo.firstOrNull()?.index ?: 0
                    var lastIndex = layoutInfo.visibleItemsInfo.lastOrNull()?.index ?: 0
                    lastIndex += 2
                    // BEFORE is tested first, so a list whose visible window touches both ends,
                    // such as 3 items all visible, reports BEFORE. With 50 items and 45..48
                    // visible, 48+2=50 gives BEFORE. With 0..5 visible, 0-2 gives AFTER.
                    if (lastIndex >= total) {
                        return IMessages.Direction.BEFORE
                    }
                    firstIndex -= 2
                    if (firstIndex <= 0) {
                        return IMessages.Direction.AFTER
                    }
                }
                return null
            }

            1 -> {
                val tracker = target as RecentMessageTracker
                val current = tracker.current
                val value = current.value
                val counter = tracker.counter
                // Every call bumps the counter, so each event carries a new number. The changed
                // flag is false when there is no current value.
                return if (value == null) {
                    RecentMessageChanged(counter.incrementAndGet(), false)
                } else {
                    RecentMessageChanged(counter.incrementAndGet(), current.value != tracker.previous.value)
                }
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                (target as () -> Any?)()
                return Unit
            }
        }
    }
}
