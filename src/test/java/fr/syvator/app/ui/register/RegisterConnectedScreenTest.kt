package fr.syvator.app.ui.register

import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend

/**
 * The registration wizard opened by a signed-in account (RegisterActivity's connected screen,
 * InvitationContent), against the stand-in backend with "ann" signed in and out of its public team
 * ("shared"): with no team picked it offers the public team, whose terms must be accepted before
 * its join button sends the join, which makes her a member.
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
}
