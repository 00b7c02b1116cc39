package fr.syvator.app.ui.account

import android.app.Application
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.testing.ComposeMainDispatcher
import app.testing.StubBackendSignedin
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

/**
 * The account home's teams tab, the tab it opens on, for an account with no team and a pending
 * invitation: its accept button accepts it at the balancer, and the session is synced again.
 */
@RunWith(RobolectricTestRunner::class)
class AccountTeamsTabTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private val backend = StubBackendSignedin { call ->
        when (call) {
            "POST /session/auth/sync/" -> 200 to syncJson
            "PUT /account/invitation/team/t9/detail/u9/accept/" -> 200 to ""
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
