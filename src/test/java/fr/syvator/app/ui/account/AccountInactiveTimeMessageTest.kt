/*
 * Checks that the lock's message is shown once on the interface tab. The test puts a label into
 * the account data source's `inactiveTimeUiMessage` through the app component, then has the router
 * open the account home for team "cardio". The interface tab shows the label and then sets the
 * field back to null. That null is what keeps the label from coming back when the tab is opened
 * again, and the last step checks exactly this.
 */
package fr.syvator.app.ui.account

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.navigation2.Destination
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.PandaLabApp
import fr.syvator.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend

/**
 * The lock's message (`AccountStateHolder.inactiveTimeUiMessage`, set by the background lock) on the account
 * home's interface tab: shown once in its snackbar, not again when the tab is opened a second time.
 */
@RunWith(RobolectricTestRunner::class)
class AccountInactiveTimeMessageTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = StandInBackend.start()
        StandInBackend.signIn(backend, "ann")
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    @Test
    fun theLocksMessageIsShownOnceOnTheInterfaceTab() {
        val activity = launchSignedIn()
        val component = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2
        val label = activity.getString(R.string.pin_code_inactive_time_one_minute)
        // Set before the account home is opened, so the tab finds the message already waiting.
        component.accountDataSource.get().inactiveTimeUiMessage.value = label
        component.router.get().navigateTo(Destination.AccountHome("cardio"))
        waitUntil("the account home") { activity.navController.currentDestination?.id == R.id.account_home_fragment }

        val interfaceTab = activity.getString(R.string.account_tab_interface)
        compose.onNodeWithText(interfaceTab).performClick()
        // Allows up to 10 s for the snackbar to show the label.
        compose.waitUntil(10_000) { compose.onAllNodesWithText(label).fetchSemanticsNodes().isNotEmpty() }
        // The message going back to null shows that showing it used it up; the second visit below
        // depends on this.
        compose.waitUntil(10_000) { component.accountDataSource.get().inactiveTimeUiMessage.value == null }

        // Switching to the teams tab and back makes the interface tab composed again.
        compose.onNodeWithText(activity.getString(R.string.account_tab_teams)).performClick()
        // Waiting for idle after each tap lets each tab settle before the next step.
        compose.waitForIdle()
        compose.onNodeWithText(interfaceTab).performClick()
        compose.waitForIdle()
        // No node may carry the label, so the snackbar did not come back.
        assertEquals(0, compose.onAllNodesWithText(label).fetchSemanticsNodes().size)
    }
}
