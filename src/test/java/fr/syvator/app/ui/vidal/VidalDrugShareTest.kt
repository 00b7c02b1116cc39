/*
 * Checks that sharing a drug from its page sends the drug to the share screen, and that picking a
 * chat there routes to that chat and finishes the page. The drug page is built with Robolectric
 * from an intent carrying the team, id, category and title. The share screen is never run: its
 * launch intent is read, and a result is returned with receiveResult. The resulting route is then
 * read from the router's state flow.
 */
package fr.syvator.app.ui.vidal

import android.app.Activity
import android.content.Intent
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.navigation2.Destination
import app.share.ShareActivityOutputPayload
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.PandaLabApp
import fr.syvator.app.navigation.ChatType
import fr.syvator.app.store.MessageStoreKey
import fr.syvator.app.ui.share.ResolvedShareData
import fr.syvator.app.ui.share.ShareActivity
import fr.syvator.app.ui.share.ShareTarget
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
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
 * A drug shared from its page (J74): the top bar's share opens the share screen with the drug, and
 * the chat picked there comes back through ShareActionHandler, which opens that
 * chat with the drug (VidalUiEvent.Share, the router) and closes the drug's page.
 */
@RunWith(RobolectricTestRunner::class)
class VidalDrugShareTest {

    /**
     * The compose rule gives access to the drug page's composition, whose buttons are found and
     * clicked through it.
     */
    @get:Rule
    val compose = createComposeRule()

    private lateinit var backend: Backend
    /**
     * A getter, so each use reads the application's component at that moment rather than a value
     * captured when the class was created.
     */
    private val component get() = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2

    @Before
    fun start() {
        backend = StandInBackend.start()
        StandInBackend.signInAndSyncAuth(backend, "ann", "cardio")
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    @Test
    fun thePickedChatOpensWithTheDrugAndThePageCloses() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), VidalDrugActivity::class.java)
            .putExtra("team", "cardio").putExtra("id", 101).putExtra("category", "product").putExtra("title", "Drug")
        val activity = Robolectric.buildActivity(VidalDrugActivity::class.java, intent).setup().get()
        val buttons = SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button)
        // Waits for at least two buttons, because the click below takes the second one by index;
        // it fails after 10 000 ms.
        compose.waitUntil(10_000) { compose.onAllNodes(buttons).fetchSemanticsNodes().size >= 2 }
        // The top bar's buttons: back, then share.
        compose.onAllNodes(buttons)[1].performClick()

        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(ShareActivity::class.java.name, started.intent.component?.className)
        // The data the page sent is passed back in the result and expected in the route, so the
        // test compares against the page's own value.
        val shared = started.intent.getParcelableExtra("shareData", ResolvedShareData::class.java)!!
        // The chat key uses the first declared ChatType and the chat id "general"; the same key is
        // expected in the route.
        val key = MessageStoreKey("cardio", ChatType.entries.first(), "general")
        shadowOf(activity).receiveResult(
            started.intent, Activity.RESULT_OK,
            Intent().putExtra("payload", ShareActivityOutputPayload(ShareTarget.Chat(key), shared)),
        )

        // first suspends until the router state is a Chat destination, and withTimeout fails the
        // test if that takes more than 5000 ms.
        val route = runBlocking { withTimeout(5000) { component.router.get().routerState.first { it is Destination.Chat } } }
        // The route must carry the team, the chat type and id, and exactly the data the page
        // shared.
        assertEquals(Destination.Chat("cardio", key.type, "general", shared), route)
        // The page finishes itself once the chat is opened.
        assertTrue(activity.isFinishing)
    }
}
