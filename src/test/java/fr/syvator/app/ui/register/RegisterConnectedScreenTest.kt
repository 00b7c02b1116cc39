package fr.syvator.app.ui.register

import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import app.testing.ComposeMainDispatcher
import app.testing.StubBackendPeople2
import app.testing.StubBackendSignedin.Companion.waitUntil
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * The registration wizard opened by a signed-in account (RegisterActivity's connected screen,
 * InvitationContent): with no team picked it offers the public team, whose terms must be accepted
 * before its join button sends the join.
 */
@RunWith(RobolectricTestRunner::class)
class RegisterConnectedScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val backend = StubBackendPeople2 { call, _ ->
        if (call.endsWith("/join-public-team/")) 200 to "{}" else 404 to "{}"
    }

    @Before
    fun start() {
        ComposeMainDispatcher.reset()
        backend.start()
        backend.signIn()
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun thePublicTeamIsJoinedOnceItsTermsAreAccepted() {
        Robolectric.buildActivity(RegisterActivity::class.java).setup()
        compose.waitUntil(10_000) { compose.onAllNodesWithText("Join public team").fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("Join public team").assertIsNotEnabled()

        compose.onNode(isToggleable()).performClick()
        compose.onNodeWithText("Join public team").assertIsEnabled().performClick()

        waitUntil("backend.calls.any { \"/join-public-team/\" in it }") { backend.calls.any { "/join-public-team/" in it } }
        assertTrue(backend.calls.single { "/join-public-team/" in it }.startsWith("PUT /account/detail/me/join-public-team/"))
    }
}
