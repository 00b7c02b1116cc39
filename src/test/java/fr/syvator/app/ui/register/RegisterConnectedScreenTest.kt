package fr.syvator.app.ui.register

import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import kotlinx.coroutines.runBlocking
import fr.syvator.app.PandaLabApp
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend
import stubs.backend.Json
import stubs.backend.Request
import stubs.backend.State

/**
 * The registration wizard opened by a signed-in account (RegisterActivity's connected screen,
 * InvitationContent), against the stand-in backend with "ann" signed in and out of its public team
 * ("shared"): with no team picked it offers the public team, whose terms must be accepted before
 * its join button sends the join, which makes her a member; an invitation of hers, opened in the
 * flow, is accepted by the screen's accept (AcceptAccountInvitationJob).
 */
@RunWith(RobolectricTestRunner::class)
class RegisterConnectedScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var backend: Backend

    @Before
    fun start() {
        // The environment's public team (a setting; see Environment.publicTeamSlug).
        System.setProperty("syvator.publicTeamSlug", "shared")
        backend = StandInBackend.start()
        synchronized(backend.state) { backend.state.teams.getValue("shared").users.remove("ann-lee") }
        StandInBackend.signInSynced(backend, "ann")
    }

    @After
    fun stop() {
        System.clearProperty("syvator.publicTeamSlug")
        StandInBackend.stop(backend)
    }

    @Test
    fun thePublicTeamIsJoinedOnceItsTermsAreAccepted() {
        Robolectric.buildActivity(RegisterActivity::class.java).setup()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Join public team").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Join public team").assertIsNotEnabled()

        compose.onNode(isToggleable()).performClick()
        compose.onNodeWithText("Join public team").assertIsEnabled().performClick()

        waitUntil("the join") { backend.state.teams.getValue("shared").users.values.any { it.account == "ann" } }
        assertEquals(listOf("""PUT /account/detail/ann/join-public-team/ {"team":"shared"}"""),
            backend.state.calls.filter { "/join-public-team/" in it })
    }

    @Test
    fun anInvitationOpenedInTheFlowIsAccepted() {
        // Ann is out of "neuro"; bob invites her e-mail there, and the invitation is the flow's.
        synchronized(backend.state) { backend.state.teams.getValue("neuro").users.remove("ann-lee") }
        val bob = synchronized(backend.state) { backend.state.newSession(backend.state.accounts.getValue("bob"), "Other") }
        val invited = backend.router.handle(Request("POST", "/account/invitation/team/neuro/", emptyMap(), mapOf("cookie" to "${State.COOKIE}=${bob.apiKey}"),
            """{"email":"ann@example.org","firstname":"Ann","lastname":"Lee"}""".toByteArray()))
        val userSlug = Json.obj(invited.body)["userSlug"] as String
        val code = backend.state.outbox.single { it.startsWith("ann@example.org: ") }.substringAfterLast('/')
        val component = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2
        val invitation = runBlocking { component.balancerApi.get().getAccountInvitationByCode("neuro", code) }
        val activity = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        activity.registerRepository.applyInvitation(invitation)

        compose.waitUntil(10_000) { compose.onAllNodesWithText("Accept invitation").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Accept invitation").performClick()

        waitUntil("the accept") { synchronized(backend.state) { backend.state.teams.getValue("neuro").users[userSlug]?.account } == "ann" }
        assertEquals(1, backend.state.calls.count { it.startsWith("PUT /account/invitation/team/neuro/detail/$userSlug/accept/") })
    }
}
