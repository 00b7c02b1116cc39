/*
 * Filters a flow of text and scroll-position pairs, forwarding only pairs whose text has
 * non-whitespace content and whose position is not Int.MAX_VALUE.
 */
package app.chat

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UserInputTextFlow(
    private val upstream: Flow<Pair<CharSequence, Int>>,
) : Flow<Pair<CharSequence, Int>> {

    override suspend fun collect(collector: FlowCollector<Pair<CharSequence, Int>>) {
        upstream.collect(
            UserInputTextFilter(collector),
        )
    }

    class UserInputTextFilter(
        private val downstream: FlowCollector<Pair<CharSequence, Int>>,
    ) : FlowCollector<Pair<CharSequence, Int>> {

        override suspend fun emit(value: Pair<CharSequence, Int>) {
            // For example ("  ", 10) and ("hi", Int.MAX_VALUE) are dropped, while ("hi", 10) is
            // emitted.
            if (value.first.isNotBlank() && value.second != Int.MAX_VALUE) {
                downstream.emit(value)
            }
        }
    }
}
