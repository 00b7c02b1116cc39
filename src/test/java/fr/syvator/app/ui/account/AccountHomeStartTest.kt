package fr.syvator.app.ui.account

import android.app.Application
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performScrollToNode
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import accountdevice.AccountDevicesViewModel
import accountdevice.AccountDevicesViewModel.ListItem
import app.di2.AppComponent2
import app.testing.ComposeMainDispatcher
import app.testing.StubBackendSignedin
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.PandaLabApp
import fr.syvator.app.R
import fr.syvator.app.ui.account.information.AccountInformationSubFormViewModel
import fr.syvator.app.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The start with an account that has no team: the router sends it to the account home, which opens
 * on its first tab, the account's teams; the information tab shows the account's information form,
 * the interface tab the interface settings, and a tap on the devices tab shows the devices, loaded
 * from the balancer's session list.
 */
@RunWith(RobolectricTestRunner::class)
class AccountHomeStartTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val backend = StubBackendSignedin { call ->
        when (call) {
            "POST /session/auth/sync/" -> 200 to syncJson
            "PUT /account/invitation/team/t9/detail/u9/accept/" -> 200 to ""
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
    fun anAccountWithNoTeamIsShownItsAccountHomeAndATappedTabOpensItsScreen() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        val activity = Robolectric.buildActivity(MainActivity::class.java, launch).setup().get()
        waitUntil("the account home") { activity.navController.currentDestination?.id == R.id.account_home_fragment }

        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val fragment = host.childFragmentManager.fragments.filterIsInstance<AccountHomeFragment>().single()
        compose.onNodeWithText("Tab interface").performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Def firstname first").fetchSemanticsNodes().isNotEmpty() }
        assertEquals(0, backend.calls.count { it == "GET /session/detail/acc1/" })

        compose.onNodeWithText("Tab devices").performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("PHONE").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Def firstname first").assertDoesNotExist()
        val devices = ViewModelProvider(fragment)[AccountDevicesViewModel::class.java]
        waitUntil("the devices") { devices.state.value.dataSource.any { it is ListItem.Session } && !devices.state.value.loading }
        assertEquals(listOf("k1"), devices.state.value.dataSource.filterIsInstance<ListItem.Session>().map { it.session.apiKey })
        assertEquals(1, backend.calls.count { it == "GET /session/detail/acc1/" })
    }

    /**
     * With a PIN code set, a tap on the interface tab's auto-lock row opens the auto-lock sheet; the time picked
     * there is saved for the account and the row shows it.
     */
    @Test
    fun theAutoLockRowOpensItsSheetAndSavesThePickedTime() {
        syncJson = syncJson.replace(""""pinCode":null""", """"pinCode":"1234"""")
        val app = ApplicationProvider.getApplicationContext<Application>()
        val activity = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        waitUntil("the account home") { activity.navController.currentDestination?.id == R.id.account_home_fragment }
        compose.onNodeWithText("Tab interface").performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Def firstname first").fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Auto lock item"))
        compose.onNodeWithText("Inactive time always").assertExists()

        compose.onNodeWithText("Auto lock item").performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Time one minute").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Time one minute").performClick()
        val secrets = ((app as PandaLabApp).generatedComponent() as AppComponent2).secretStore.get()
        waitUntil("the saved time") { secrets.flow.value.entries["acc1"]?.inactiveLockTime == 60 }
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Time one minute").fetchSemanticsNodes().size == 1 }
        compose.onNodeWithText("Inactive time always").assertDoesNotExist()
    }

    /**
     * The information tab shows the account's information form; its password row's edit button opens the
     * password sub-form.
     */
    @Test
    fun theInformationTabsPasswordButtonOpensThePasswordForm() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val activity = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        waitUntil("the account home") { activity.navController.currentDestination?.id == R.id.account_home_fragment }
        compose.onNodeWithText("Tab information").performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Password").fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasScrollAction()).performScrollToNode(hasText("Edit"))
        compose.onNodeWithText("Edit").performClick()
        compose.waitUntil(5_000) { activity.navController.currentDestination?.id == R.id.accountInformationSubFormFragment }
        val args = activity.navController.currentBackStackEntry!!.arguments!!
        @Suppress("DEPRECATION")
        assertEquals(AccountInformationSubFormViewModel.Type.PasswordType, args.getSerializable("type") ?: args.getParcelable("type"))
    }

    /**
     * The teams tab shows the account's pending invitation; its accept button accepts it at the balancer, and the
     * session is synced again.
     */
    @Test
    fun theTeamsTabAcceptsAPendingInvitation() {
        syncJson = syncJson.replace(""""invitations":null""", """"invitations":[{"team":"t9","teamName":"Team nine","userSlug":"u9",
            |"senderName":"Ann Lee","revives":[],"comment":null,"created":"2026-01-01T10:00:00Z","cancelationDate":null}]""".trimMargin())
        val app = ApplicationProvider.getApplicationContext<Application>()
        val activity = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        waitUntil("the account home") { activity.navController.currentDestination?.id == R.id.account_home_fragment }
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Team nine").fetchSemanticsNodes().isNotEmpty() }

        compose.onNodeWithText("Accept invitation").performClick()
        waitUntil("the second sync") { backend.calls.count { it == "POST /session/auth/sync/" } == 2 }
        assertEquals(1, backend.calls.count { it == "PUT /account/invitation/team/t9/detail/u9/accept/" })
        waitUntil("the account home again") { activity.navController.currentDestination?.id == R.id.account_home_fragment }
    }
}
