package fr.syvator.app.ui.account

import android.app.Application
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import accountdevice.AccountDevicesViewModel
import accountdevice.AccountDevicesViewModel.ListItem
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.R
import fr.syvator.app.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend
import stubs.backend.State

/**
 * The start with an account that has no team (the stand-in's "ann", taken out of her teams): the
 * router sends it to the account home, which opens on its first tab, the interface settings; a tap
 * on the devices tab shows the devices, loaded from the balancer's session list.
 */
@RunWith(RobolectricTestRunner::class)
class AccountHomeStartTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var backend: Backend
    private lateinit var session: State.Session
    private val sessionCalls get() = backend.state.calls.count { it == "GET /session/detail/ann/" }

    @Before
    fun start() {
        backend = StandInBackend.start()
        session = StandInBackend.signIn(backend, "ann")
        synchronized(backend.state) { backend.state.teams.values.forEach { team -> team.users.values.removeIf { it.account == "ann" } } }
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    @Test
    fun anAccountWithNoTeamIsShownItsAccountHomeAndATappedTabOpensItsScreen() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        waitUntil("the account home") { activity.navController.currentDestination?.id == R.id.account_home_fragment }

        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val fragment = host.childFragmentManager.fragments.filterIsInstance<AccountHomeFragment>().single()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Def firstname first").fetchSemanticsNodes().isNotEmpty() }
        assertEquals(0, sessionCalls)

        compose.onNodeWithText("Tab devices").performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithText(session.name.uppercase()).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Def firstname first").assertDoesNotExist()
        val devices = ViewModelProvider(fragment)[AccountDevicesViewModel::class.java]
        waitUntil("the devices") { devices.state.value.dataSource.any { it is ListItem.Session } && !devices.state.value.loading }
        assertEquals(listOf(session.apiKey), devices.state.value.dataSource.filterIsInstance<ListItem.Session>().map { it.session.apiKey })
        assertEquals(1, sessionCalls)
    }
}
