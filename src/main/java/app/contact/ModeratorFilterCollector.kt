/*
 * Wraps a collector so that each emitted list is cut down to its first ten moderator items before
 * it is passed on.
 */
package app.contact

import fr.syvator.app.domain.entities.IChan
import kotlinx.coroutines.flow.FlowCollector

private class ModeratorFilterCollector<T>(
    private val delegate: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A value that is not a list, or an element that is not an IChan, throws
        // ClassCastException here.
        val filtered = (value as List<*>)
            .filter { (it as IChan).isModerator }
            .take(10)

        delegate.emit(filtered as T)
    }
}
