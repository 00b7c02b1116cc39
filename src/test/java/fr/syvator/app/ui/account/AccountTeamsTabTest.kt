package fr.syvator.app.ui.account

import android.app.Application
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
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
import stubs.backend.Json
import stubs.backend.Request
import stubs.backend.State

/**
 * The account home's teams tab, the tab it opens on, for an account with no team and a pending
 * invitation: its accept button accepts it at the balancer, and the session is synced again (the
 * stand-in backend: "ann", out of her teams, invited to "neuro" by "bob").
 */
@RunWith(RobolectricTestRunner::class)
class AccountTeamsTabTest {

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
    fun theTeamsTabAcceptsAPendingInvitation() {
        // Ann has left her teams; bob invites her e-mail to "neuro".
        synchronized(backend.state) { backend.state.teams.values.forEach { it.users.remove("ann-lee") } }
        val bob = synchronized(backend.state) { backend.state.newSession(backend.state.accounts.getValue("bob"), "Other") }
        val invited = backend.router.handle(Request("POST", "/account/invitation/team/neuro/", emptyMap(), mapOf("cookie" to "${State.COOKIE}=${bob.apiKey}"),
            """{"email":"ann@example.org","firstname":"Ann","lastname":"Lee"}""".toByteArray()))
        val userSlug = Json.obj(invited.body)["userSlug"] as String
        val app = ApplicationProvider.getApplicationContext<Application>()
        val activity = Robolectric.buildActivity(MainActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
        waitUntil("the account home") { activity.navController.currentDestination?.id == R.id.account_home_fragment }
        compose.waitUntil(5_000) { compose.onAllNodesWithText("Neurology").fetchSemanticsNodes().isNotEmpty() }

        compose.onNodeWithText("Accept invitation").performClick()
        waitUntil("the second sync") { backend.state.calls.count { it.startsWith("POST /session/auth/sync/") } == 2 }
        assertEquals(1, backend.state.calls.count { it.startsWith("PUT /account/invitation/team/neuro/detail/$userSlug/accept/") })
        assertEquals("ann", synchronized(backend.state) { backend.state.teams.getValue("neuro").users[userSlug]?.account })
        // Now a member of "neuro", the app opens the team.
        waitUntil("the team's chat") { activity.navController.currentDestination?.id == R.id.chat_fragment }
    }
}
