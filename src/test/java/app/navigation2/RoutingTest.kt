/*
 * Wires a RouterImpl by hand from app objects on an unconfined scope, so launched coroutines start
 * at once on the calling thread and the destination can be read right after navigateTo. A
 * collector on the modal manager's events fills a list, which the modal test reads after a short
 * delay. The tests cover four cases: the signed-out block, guard redirects to a team's account
 * home, modals raised while the route still goes through, and RouteNavigator delivering only newer
 * routes. The scope is cancelled after each test, which stops every coroutine launched on it.
 */
package app.navigation2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.yield
import android.Manifest
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import app.core.AppUiState
import app.core.MessagingPlugin
import app.core.PermissionChecker
import app.datasource2.AccountStateHolder
import app.datasource2.DataStoreSessionCache
import app.datasource2.ProfessionStore
import app.datasource2.SessionRepository
import app.datasource2.SessionStateHolder
import app.datasource2.TeamRegistry
import app.datasource2.TeamSessionStore
import app.datasource2.UserStore
import app.storage.AppModalManager
import app.storage.AppResources
import app.storage.DataStoreHelper
import app.storage.PdlbEventBus
import app.storage.SharedPreferencesHelper
import app.store.Store
import com.squareup.moshi.Moshi
import fr.syvator.app.domain.entities.Account
import fr.syvator.app.domain.entities.Certification
import fr.syvator.app.domain.entities.GlobalPreferences
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import results.AppError
import results.Outcome

/**
 * Routing rules: how a route set on the navigator reaches the screen collector, what path it resolves to, and how
 * RouterImpl's guards redirect a route or raise a modal.
 */
@RunWith(RobolectricTestRunner::class)
class RoutingTest {

    /**
     * SupervisorJob keeps one failing child from cancelling the other coroutines sharing this
     * scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Unconfined)
    private val context: Context = ApplicationProvider.getApplicationContext()
    private val appUiState = AppUiState()
    private val accounts = AccountStateHolder()
    private val dataStore = DataStoreHelper(scope, context)
    private val certifications = DataStoreSessionCache(dataStore)
    /**
     * The four stores passed here are new and empty, so no team starts with a session state.
     */
    private val sessions = TeamSessionStore(scope, Store(), Store(), Store(), Store())
    private val modalManager = AppModalManager(scope, appUiState, accounts, certifications, sessions)
    private val router = RouterImpl(
        scope, appUiState, modalManager,
        PermissionChecker(context, appUiState, accounts, dataStore, AppResources(context), MessagingPlugin(context)),
        dataStore, PdlbEventBus(), SharedPreferencesHelper(context), accounts, certifications, SessionRepository(dataStore),
        SessionStateHolder(), sessions, TeamRegistry(),
        UserStore(ProfessionStore(context, Moshi.Builder(), AppResources(context)), Store(), Store(), Store())
    )
    /**
     * Copy-on-write because the modal collector appends to it while the test reads and clears it.
     */
    private val modals = CopyOnWriteArrayList<UiEvent>()

    init {
        // Launched in init, before any test step, so no modal raised by a navigation is missed.
        scope.launch { modalManager.modalEvents.collect { modals += it } }
        // the notification step is settled, so onboarding hangs on the WELCOME step alone
        shadowOf(context as android.app.Application).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
    }

    @After
    fun tearDown() = scope.cancel()

    /**
     * Setting the account state is what counts as signed in; pinCode and autolockTimeout are the
     * two values the modal test varies.
     */
    private fun signIn(autolockTimeout: Int? = null, pinCode: String? = "1234") {
        accounts.accountState.value = Account(
            "me", "Doe", "Jane", null, emptyList(), emptyList(), emptyList(), emptyList(), null,
            GlobalPreferences(emptyList()), pinCode, null, null, null, emptyList(), autolockTimeout,
            Account.Location(null, false, null, null, false, false), null, null
        )
    }

    /**
     * commit writes synchronously, so the welcome flag is stored before the next navigation checks
     * it.
     */
    private fun welcomeDone() =
        context.getSharedPreferences("onboarding", Context.MODE_PRIVATE).edit().putBoolean("welcome", true).commit()

    /**
     * A fixed wait rather than a condition: modal events may follow navigateTo, and 300 ms is the
     * time allowed for them to arrive.
     */
    private fun awaitModals() = runBlocking { kotlinx.coroutines.delay(300) }

    @Test
    fun aRouteResolvesToItsScreenOnceSignedIn() {
        val before = router.currentDestination()
        router.navigateTo(Destination.Emergency("t1"))
        // While signed out, the navigation is dropped and the destination stays what it was.
        assertEquals(before, router.currentDestination())
        signIn()
        router.navigateTo(Destination.Emergency("t1"))
        assertEquals(Destination.Emergency("t1"), router.currentDestination())
    }

    @Test
    fun aFailedTeamSessionOrARequiredCertificationRedirectsToTheTeamsAccountHome() {
        signIn()
        // An error outcome for team t1's auth state makes the router send its route to that team's
        // account home instead.
        sessions.teamAuthStates["t1"] = Outcome.OutcomeError(AppError.UnknownError(Exception("down")))
        router.navigateTo(Destination.Emergency("t1"))
        assertEquals(Destination.AccountHome("t1"), router.currentDestination())
        // A certification entry with these values for t2 redirects the same way, while t3, with
        // neither an error nor a certification, goes through.
        certifications.certifications["t2"] =
            Certification("t2", true, null, "30-uncertified", null, null, null, null, null, false, null)
        router.navigateTo(Destination.Emergency("t2"))
        assertEquals(Destination.AccountHome("t2"), router.currentDestination())
        router.navigateTo(Destination.Emergency("t3"))
        assertEquals(Destination.Emergency("t3"), router.currentDestination())
    }

    @Test
    fun aMissingPinAndAnUnfinishedWelcomeRaiseTheirModalsWithoutStoppingTheRoute() {
        // A pin of "0000" with an autolock timeout is expected to raise PinCodeMandatory, and the
        // unset welcome flag raises OnBoarding; neither changes the destination.
        signIn(autolockTimeout = 5, pinCode = "0000")
        router.navigateTo(Destination.Emergency("t1"))
        awaitModals()
        assertEquals(Destination.Emergency("t1"), router.currentDestination())
        assertTrue(UiEvent.PinCodeMandatory in modals)
        assertTrue(UiEvent.OnBoarding in modals)
        modals.clear()
        // With the default pin, no timeout and the welcome flag set, neither modal should be
        // raised.
        signIn()
        welcomeDone()
        router.navigateTo(Destination.Emergency("t1"))
        awaitModals()
        assertFalse(UiEvent.PinCodeMandatory in modals)
        assertFalse(UiEvent.OnBoarding in modals)
    }

    @Test
    fun eachRouteReachesTheCollectorOnceAndStaleOrInitialOnesNever() = runBlocking {
        val navigator = RouteNavigator()
        // Started before any value is set; take(2) ends the collection after two routes, so await
        // returns once both have arrived.
        val received = launchCollect(navigator, 2)
        // Each yield lets the collector run, so it sees the values one at a time instead of only
        // the last value the state flow holds.
        yield()
        navigator.routeNavState.value = RouteNav(10, Destination.Emergency("t1"))
        yield()
        // older than the last delivered one: dropped
        navigator.routeNavState.value = RouteNav(5, Destination.Directory("t1"))
        yield()
        // Id 11 is above the last delivered 10, so this route is delivered and completes the
        // take(2).
        navigator.routeNavState.value = RouteNav(11, Destination.AccountHome(null))
        // Neither the state's initial value nor the route with id 5 was handed to the collector.
        assertEquals(listOf(Destination.Emergency("t1"), Destination.AccountHome(null)), received.await())
        // the current route is still readable, including routes the collector was handed
        assertEquals(Destination.AccountHome(null), navigator.navigationState.value)
    }

    /**
     * async in the runBlocking scope, so the collection shares the test's single thread and
     * advances only when the test yields or awaits.
     */
    private fun CoroutineScope.launchCollect(navigator: RouteNavigator, n: Int) =
        async { navigator.routerFlow.take(n).toList() }
}
