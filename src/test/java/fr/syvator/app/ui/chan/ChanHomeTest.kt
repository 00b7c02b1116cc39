package fr.syvator.app.ui.chan

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.navigation2.Destination
import app.testing.SignInScreen.shown
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import app.testing.nodes
import fr.syvator.app.PandaLabApp
import fr.syvator.app.navigation.ChatType
import fr.syvator.app.store.MessageStoreKey
import fr.syvator.app.ui.MainActivity
import fr.syvator.app.ui.chat.ChatFragment
import app.fennetix.FenneTixArgs
import fr.syvator.app.ui.chan.fennetix.FenneTixActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows
import stubs.backend.Backend

/**
 * The chans home of the seed's "shared" team, as "ann", against the stand-in backend: a tapped chan
 * of the list opens its chat (ChanItemContent, the fragment's InvokeList: SwitchFunction kind 0), and
 * for a holder of the chan-creation right the add button opens the chan creation (SwitchAction kind 0).
 */
@RunWith(RobolectricTestRunner::class)
class ChanHomeTest {

    /**
     * Set in start; reading it before start runs throws UninitializedPropertyAccessException.
     */
    private lateinit var backend: Backend
    private val component get() = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2

    @Before
    fun start() {
        backend = StandInBackend.start()
        // Signs in on the backend before each test's launchSignedIn, which needs a session.
        StandInBackend.signIn(backend, "ann")
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    /**
     * Narrows the imported nodes lookup to the chans home fragment's tree, so nodes from other
     * screens are not matched.
     */
    private fun MainActivity.nodes(): List<SemanticsNode> = nodes(shown<ChanHomeFragment>())

    @Test
    fun aTappedChanOpensItsChat() {
        val activity = launchSignedIn()
        component.router.get().navigateTo(Destination.ChanHome("shared"))
        waitUntil("the chans home") { activity.shown<ChanHomeFragment>()?.view != null }
        // A lambda rather than a value, so each call searches the current tree again as the list
        // recomposes.
        val row = {
            activity.nodes().firstOrNull {
                // Text holds a list of strings; orEmpty covers nodes without text, and a match
                // inside any one piece is enough.
                SemanticsActions.OnClick in it.config &&
                    "Pain clinic" in it.config.getOrNull(SemanticsProperties.Text).orEmpty().joinToString { t -> t.text }
            }
        }
        waitUntil("the chan's row") { row() != null }
        // action is nullable; the !! makes the test fail if the row has no click handler.
        row()!!.config[SemanticsActions.OnClick].action!!.invoke()
        waitUntil("the chan's chat") {
            activity.shown<ChatFragment>()?.storeKey == MessageStoreKey("shared", ChatType.CHAN, "pain-clinic")
        }
    }

    @Test
    fun theAddButtonOpensTheChanCreation() {
        synchronized(backend.state) { backend.state.teams.getValue("shared").users.getValue("ann-lee").fields["rights"] = listOf("member", "chan-creation") }
        val activity = launchSignedIn()
        component.router.get().navigateTo(Destination.ChanHome("shared"))
        waitUntil("the chans home") { activity.shown<ChanHomeFragment>()?.view != null }
        // Takes the first node with the Button role, so this expects the add button to come first
        // among button nodes.
        val button = { activity.nodes().firstOrNull { it.config.getOrNull(SemanticsProperties.Role) == Role.Button } }
        waitUntil("the add button") { button() != null }
        button()!!.config[SemanticsActions.OnClick].action!!.invoke()
        // If nothing was started this is null, and the next line throws.
        val started = Shadows.shadowOf(activity).nextStartedActivity
        assertEquals(FenneTixActivity::class.java.name, started.component!!.className)
        assertEquals("shared", started.getParcelableExtra<FenneTixArgs>("args")?.team)
    }
}
