package app.navigation2

import fr.syvator.app.navigation.ChatType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import org.junit.Assert.assertEquals
import org.junit.Test

/** Routing rules: how a route set on the navigator reaches the screen collector, and what path it resolves to. */
class RoutingTest {

    @Test
    fun eachRouteReachesTheCollectorOnceAndStaleOrInitialOnesNever() = runBlocking {
        val navigator = RouteNavigator()
        val received = launchCollect(navigator, 2)
        yield()
        navigator.routeNavState.value = RouteNav(10, Destination.Emergency("t1"))
        yield()
        // older than the last delivered one: dropped
        navigator.routeNavState.value = RouteNav(5, Destination.Directory("t1"))
        yield()
        navigator.routeNavState.value = RouteNav(11, Destination.AccountHome(null))
        assertEquals(listOf(Destination.Emergency("t1"), Destination.AccountHome(null)), received.await())
        // the current route is still readable, including routes the collector was handed
        assertEquals(Destination.AccountHome(null), navigator.navigationState.value)
    }

    @Test
    fun routesResolveToTheirPathsAndTeams() {
        assertEquals("t1/USER/c1", Destination.Chat("t1", ChatType.USER, "c1", null).toPath())
        assertEquals("account", Destination.AccountHome("t1").toPath())
        assertEquals("t1", Destination.AccountHome("t1").getId())
        assertEquals("t1/teleconsultation-home", Destination.Conference("t1", null, true).toPath())
    }

    private fun CoroutineScope.launchCollect(navigator: RouteNavigator, n: Int) =
        async { navigator.routerFlow.take(n).toList() }
}
