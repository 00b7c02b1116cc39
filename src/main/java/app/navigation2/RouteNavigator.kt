/*
 * Holds the current route and a sequence number in a state flow. It exposes the route both as
 * readable state, starting at AuthSync, and as a flow that hands each newly numbered route to at
 * most one collector.
 */
package app.navigation2

import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import app.flow.DerivedStateFlow
import timber.log.Timber

class RouteNavigator {
    /**
     * This is the last number emitted by routerFlow, shared by every collector; -1 means none yet.
     */
    val lastTsId = AtomicLong(-1)
    val routeNavState = MutableStateFlow(RouteNav(-1, Destination.AuthSync()))

    val navigationState: DerivedStateFlow<Destination> = DerivedStateFlow(
        { routeNavState.value.route },
        routeNavState.map { it.route },
    )

    val routerFlow: Flow<Destination> = flow {
        routeNavState.collect(FlowCollector { routeNav ->
            val current = lastTsId.get()
            val next = routeNav.tsId

            // We prevent passing the same event twice by keeping track of the timestamp in a
            // thread-safe way.
            if (next != -1L && next > current) {
                // If another collector advanced the number after the read, this route is logged
                // and skipped, not emitted.
                if (lastTsId.compareAndSet(current, next)) {
                    emit(routeNav.route)
                } else {
                    Timber.e(IllegalStateException("Concurrency issue"))
                }
            }
        })
    }
}
