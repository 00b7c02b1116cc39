package app.chat

import android.app.Application
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.PandaLabApp
import fr.syvator.app.R
import fr.syvator.app.domain.entities.VideoConference
import fr.syvator.app.domain.entities.VideoConferenceCreationRequest
import fr.syvator.app.ui.MainActivity
import fr.syvator.app.ui.chat.ChatFragment
import fr.syvator.app.ui.videoconferencing.home.VideoConferencingHomeFragment
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend

/**
 * Instant visio from a chat (J79): the chat's conference creation (the repository's createFromChat,
 * which ChatViewModel.startVideoConference launches) creates the conference on the team's API, the
 * app's router opens the team's conferences, and the chat may start another one. (The chat's own
 * menu item can't start it yet: nothing gives the chat view model its users, see README.) Against
 * the stand-in backend, "ann" signed in, from the chat her start opens.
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
    fun theChatsConferenceIsCreatedAndOpened() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val activity = launchSignedIn()
        val chat = activity.shown<ChatFragment>()!!.viewModel
        val repository = ((app as PandaLabApp).generatedComponent() as AppComponent2).videoConferenceRepository.get()
        val key = chat.storeKey
        val request = VideoConferenceCreationRequest(invitations = listOf(VideoConference.Invitation.User(null, key.slug)), title = "Visio", user = "ann-lee")
        chat.isReady = true

        chat.viewModelScope.launch { repository.createFromChat(chat.storeKey, request, chat, null) }
        waitUntil("the team's conferences opened") { activity.shown<VideoConferencingHomeFragment>() != null }
        assertEquals(listOf("Visio"), synchronized(backend.state) { backend.state.clinical.of(key.team).conferences.values.map { it["title"] } })
        assertEquals(key.team, activity.shown<VideoConferencingHomeFragment>()!!.requireArguments().getString("team"))
        assertFalse(chat.isReady)
    }

    private inline fun <reified F> MainActivity.shown(): F? =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.fragments.filterIsInstance<F>().lastOrNull()
}
