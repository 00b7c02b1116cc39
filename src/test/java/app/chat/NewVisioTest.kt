package app.chat

import androidx.appcompat.widget.Toolbar
import androidx.navigation.fragment.NavHostFragment
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.R
import fr.syvator.app.ui.MainActivity
import fr.syvator.app.ui.chat.ChatFragment
import fr.syvator.app.ui.videoconferencing.home.VideoConferencingHomeFragment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend

/**
 * Instant visio from a chat (J79): opening a chat hands its users to the chat's view model (the user
 * chat's watch in BaseChatViewModel.openChat), the chat menu's "new visio" creates the conference on
 * the team's API (ChatViewModel.startVideoConference, the repository's createFromChat), and the app's
 * router opens the team's conferences. Against the stand-in backend, "ann" signed in, from the chat
 * her start opens.
 */
@RunWith(RobolectricTestRunner::class)
class NewVisioTest {

    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = StandInBackend.start()
        StandInBackend.signIn(backend, "ann")
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    @Test
    fun theChatMenusNewVisioCreatesTheConferenceAndOpensIt() {
        val activity = launchSignedIn()
        val chat = activity.shown<ChatFragment>()!!.viewModel
        val key = chat.storeKey
        val menu = activity.findViewById<Toolbar>(R.id.toolbar)!!.menu
        waitUntil("the chat's menu offers a new visio") {
            activity.invalidateOptionsMenu()
            menu.findItem(R.id.menu_item_new_visio)?.isVisible == true
        }

        menu.performIdentifierAction(R.id.menu_item_new_visio, 0)
        waitUntil("the team's conferences opened") { activity.shown<VideoConferencingHomeFragment>() != null }
        val titles = synchronized(backend.state) { backend.state.clinical.of(key.team).conferences.values.map { it["title"] } }
        // The user chat's title names the other user, then the signed-in one (the seed's labels).
        assertEquals(listOf("Chat with names: Secretary Sue, Lee Ann"), titles)
        assertEquals(key.team, activity.shown<VideoConferencingHomeFragment>()!!.requireArguments().getString("team"))
        assertFalse(chat.isReady)
    }

    private inline fun <reified F> MainActivity.shown(): F? =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.fragments.filterIsInstance<F>().lastOrNull()
}
