package fr.syvator.app.ui.search

import android.app.Activity
import android.os.Looper
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import app.testing.ChatBackendTChat2
import app.testing.ChatBackendTChat2.Companion.TEAM
import app.testing.ChatBackendTChat2.Companion.waitFor
import app.testing.ComposeMainDispatcher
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

/**
 * Pick a user (J28): the user search screen, opened through its contract with the team and the
 * users to leave out, searches the team's users as the query is typed and hands the picked row's
 * user back.
 */
@RunWith(RobolectricTestRunner::class)
class SearchUserActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val backend = ChatBackendTChat2()

    @Before
    fun start() {
        ComposeMainDispatcher.reset()
        backend.route("POST /user/search/") {
            200 to """[{"slug":"ann","nickname":"ann","lastname":"Martin","firstname":"Ann","profession":"medecin","rights":[],"status":"10-active"}]"""
        }
        backend.start()
        backend.signIn(backend.user("me", "member"))
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun aTypedQueryFindsTheTeamsUsersAndThePickedOneIsHandedBack() {
        val intent = SearchUserContract().createIntent(
            ApplicationProvider.getApplicationContext(), SearchUserContractInput(TEAM, listOf("me")),
        )
        val activity = Robolectric.buildActivity(SearchUserActivity::class.java, intent).setup().get()
        compose.onNode(hasSetTextAction()).performTextInput("ann")
        // The search waits for typing to pause.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        waitFor { backend.requests.any { it.startsWith("POST /user/search/") } }
        val sent = backend.requests.single { it.startsWith("POST /user/search/") }
        assertTrue(sent, "\"ann\"" in sent && "\"me\"" in sent)

        compose.waitUntil(10_000) { compose.onAllNodes(hasText("@ann")).fetchSemanticsNodes().isNotEmpty() }
        compose.onNodeWithText("@ann").performClick()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("ann", SearchUserContract().parseResult(Activity.RESULT_OK, shadowOf(activity).resultIntent)?.user)
    }
}
