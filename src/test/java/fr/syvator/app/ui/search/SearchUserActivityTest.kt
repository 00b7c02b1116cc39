package fr.syvator.app.ui.search

import android.app.Activity
import android.os.Looper
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isFocused
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import app.ui.search.SearchUserContract
import app.ui.search.SearchUserContractInput
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend

/**
 * Pick a user (J28), signed in as the seed's "ann" on the stand-in backend: the user search screen, opened through its contract with the team and the
 * users to leave out, searches the team's users as the query is typed and hands the picked row's
 * user back.
 */
@RunWith(RobolectricTestRunner::class)
class SearchUserActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = StandInBackend.start()
        StandInBackend.signIn(backend, "ann")
        launchSignedIn()
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    @Test
    fun aTypedQueryFindsTheTeamsUsersAndThePickedOneIsHandedBack() {
        val intent = SearchUserContract().createIntent(
            ApplicationProvider.getApplicationContext(), SearchUserContractInput("shared", listOf("ann-lee")),
        )
        val activity = Robolectric.buildActivity(SearchUserActivity::class.java, intent).setup().get()
        // The search field (focused at its opening); the chat the start opened has its own input.
        compose.onNode(hasSetTextAction() and isFocused()).performTextInput("bob")
        // The search waits for typing to pause.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        waitUntil("the search") { backend.state.calls.any { it.startsWith("POST /shared/api/user/search/") } }
        val sent = backend.state.calls.single { it.startsWith("POST /shared/api/user/search/") }
        assertTrue(sent, "\"bob\"" in sent && "\"ann-lee\"" in sent)

        compose.waitUntil(10_000) { compose.onAllNodes(hasText("@bob-ray")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("@bob-ray").performClick()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("bob-ray", SearchUserContract().parseResult(Activity.RESULT_OK, shadowOf(activity).resultIntent)?.user)
    }
}
