package fr.syvator.app.ui.account

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import accountdevice.AccountDevicesViewModel
import accountdevice.AccountDevicesViewModel.ListItem
import app.testing.ComposeMainDispatcher
import app.testing.StubBackendSignedin
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.R
import fr.syvator.app.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The start with an account that has no team: the router sends it to the account home, which shows
 * its devices tab, loaded from the balancer's session list.
 */
@RunWith(RobolectricTestRunner::class)
class AccountHomeStartTest {

    private val backend = StubBackendSignedin { call ->
        when (call) {
            "POST /session/auth/sync/" -> 200 to syncJson
            "GET /session/detail/acc1/" -> 200 to """{"sessions":[{"apiKey":"k1","name":"Phone","version":"1.0",
                |"application":".mobile.app","os":"android","created":"2026-01-02T10:00:00Z","lastUse":null,
                |"ssoSession":null,"fcm":false,"isCurrent":true}]}""".trimMargin()
            else -> 404 to ""
        }
    }
    private lateinit var syncJson: String

    @Before
    fun start() {
        backend.start()
        syncJson = backend.syncJson()
        ComposeMainDispatcher.reset()
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun anAccountWithNoTeamIsShownItsAccountHomeWithItsDevices() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        waitUntil("the account home") { activity.navController.currentDestination?.id == R.id.account_home_fragment }

        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val fragment = host.childFragmentManager.fragments.filterIsInstance<AccountHomeFragment>().single()
        val devices = ViewModelProvider(fragment)[AccountDevicesViewModel::class.java]
        waitUntil("the devices") { devices.state.value.dataSource.any { it is ListItem.Session } && !devices.state.value.loading }
        assertEquals(listOf("k1"), devices.state.value.dataSource.filterIsInstance<ListItem.Session>().map { it.session.apiKey })
        assertEquals(1, backend.calls.count { it == "GET /session/detail/acc1/" })
    }
}
