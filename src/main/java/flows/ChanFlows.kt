package flows

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

object ChanFlows {
    /** Each value of [source] with the one before it (null for the first). */
    fun <T> pairs(source: Flow<T>): Flow<Pair<T?, T>> = flow {
        var previous: T? = null
        source.collect { current ->
            emit(previous to current)
            previous = current
        }
    }
}
