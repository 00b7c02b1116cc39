package app.storage

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * Tells the search lists which of them must reload. Emitting never blocks the caller; events
 * emitted while no list collects are lost.
 */
class SearchListInvalidationBus {

    /** One emit at a time, so events reach collectors in the order they were emitted. */
    private val scope = CoroutineScope(Dispatchers.IO.limitedParallelism(1))

    val invalidations = MutableSharedFlow<Destination>()

    val events: SharedFlow<Destination> = invalidations.asSharedFlow()
    val searchResults get() = events

    /** [events] as a search list's rows collect them (app/ui/search/SearchListContent.kt). */
    val channel get() = events

    fun emit(destination: Destination) {
        scope.launch {
            invalidations.emit(destination)
        }
    }
}
