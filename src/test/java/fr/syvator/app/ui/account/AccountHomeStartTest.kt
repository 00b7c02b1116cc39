package fr.syvator.app.ui.account

import app.testing.onScreen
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
import app.testing.StandInBackend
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
import stubs.backend.Backend
import stubs.backend.State

/**
 * The start with an account that has no team (the stand-in's "ann", taken out of her teams): the
 * router sends it to the account home, which opens on its first tab, the account's teams; the
 * information tab shows the account's information form, the interface tab the interface settings,
 * and a tap on the devices tab shows the devices, loaded from the balancer's session list.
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
        compose.onNodeWithText("Tab interface").performClick()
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

    /**
     * With a PIN code set, a tap on the interface tab's auto-lock row opens the auto-lock sheet; the time picked
     * there is saved for the account and the row shows it.
     */
    @Test
    fun theAutoLockRowOpensItsSheetAndSavesThePickedTime() {
        synchronized(backend.state) { backend.state.accounts.getValue("ann").pinCode = "1234" }
        val app = ApplicationProvider.getApplicationContext<Application>()
        val activity = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        waitUntil("the account home") { activity.navController.currentDestination?.id == R.id.account_home_fragment }
        compose.onNodeWithText("Tab interface").performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Def firstname first").fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasScrollAction() and onScreen).performScrollToNode(hasText("Auto lock item"))
        compose.onNodeWithText("Inactive time always").assertExists()

        compose.onNodeWithText("Auto lock item").performClick()
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Time one minute").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Time one minute").performClick()
        val secrets = ((app as PandaLabApp).generatedComponent() as AppComponent2).secretStore.get()
        waitUntil("the saved time") { secrets.flow.value.entries["ann"]?.inactiveLockTime == 60 }
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Time one minute").fetchSemanticsNodes().size == 1 }
        compose.onNodeWithText("Inactive time always").assertDoesNotExist()
    }

    /**
     * The information tab shows the account's information form; its password row's edit button opens the
     * password sub-form, drawn with its fields.
     */
    @Test
    fun theInformationTabsPasswordButtonOpensThePasswordForm() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val activity = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        waitUntil("the account home") { activity.navController.currentDestination?.id == R.id.account_home_fragment }
        compose.onNodeWithText("Tab information").performClick()
        // The form is a lazy list whose e-mail and phone rows come before the password's.
        compose.waitUntil(5_000) { compose.onAllNodes(hasScrollAction() and onScreen).fetchSemanticsNodes().isNotEmpty() }
        compose.onNode(hasScrollAction() and onScreen).performScrollToNode(hasText("Password"))
        compose.onNode(hasScrollAction() and onScreen).performScrollToNode(hasText("Edit"))
        compose.onNodeWithText("Edit").performClick()
        compose.waitUntil(5_000) { activity.navController.currentDestination?.id == R.id.accountInformationSubFormFragment }
        val args = activity.navController.currentBackStackEntry!!.arguments!!
        @Suppress("DEPRECATION")
        assertEquals(AccountInformationSubFormViewModel.Type.PasswordType, args.getSerializable("type") ?: args.getParcelable("type"))
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Information old password").fetchSemanticsNodes().isNotEmpty() }
    }
}
