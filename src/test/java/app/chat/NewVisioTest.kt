package app.chat

import android.app.Application
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.testing.ComposeMainDispatcher
import app.testing.StubBackendSignedin
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.sessionJson
import app.testing.StubBackendSignedin.Companion.userJson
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

/**
 * Instant visio from a chat (J79): the chat's conference creation (the repository's createFromChat,
 * which ChatViewModel.startVideoConference launches) creates the conference on the team's API, the
 * app's router opens the team's conferences, and the chat may start another one. (The chat's own
 * menu item can't start it yet: nothing gives the chat view model its users, see README.)
 */
@RunWith(RobolectricTestRunner::class)
class NewVisioTest {

    private val backend = StubBackendSignedin { call ->
        when (call) {
            "POST /session/auth/sync/" -> 200 to syncJson
            "GET /t1/api/auth/" -> 200 to sessionJson(userJson("sec", ""","isSecretary":true,"rights":["member"]"""))
            "POST /t1/api/conference/" -> 200 to conferenceJson
            else -> 404 to ""
        }
    }
    private lateinit var syncJson: String
    private val conferenceJson = """{"code":"XYZ789","date":"2026-01-02T10:00:00Z","invitations":[],"isArchived":false,
        |"members":["me"],"slug":"vc9","status":"20-scheduled","teleconsult":false,"title":"Visio","token":"tok","user":"me"}""".trimMargin()

    @Before
    fun start() {
        backend.start()
        syncJson = backend.syncJson("t1")
        ComposeMainDispatcher.reset()
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun theChatsConferenceIsCreatedAndOpened() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val activity = launchSignedIn()
        val chat = activity.shown<ChatFragment>()!!.viewModel
        val repository = ((app as PandaLabApp).generatedComponent() as AppComponent2).videoConferenceRepository.get()
        val request = VideoConferenceCreationRequest(invitations = listOf(VideoConference.Invitation.User(null, "sec")), title = "Visio", user = "me")
        chat.isReady = true

        chat.viewModelScope.launch { repository.createFromChat(chat.storeKey, request, chat, null) }
        waitUntil("the team's conferences opened") { activity.shown<VideoConferencingHomeFragment>() != null }
        assertEquals(1, backend.calls.count { it == "POST /t1/api/conference/" })
        assertEquals("t1", activity.shown<VideoConferencingHomeFragment>()!!.requireArguments().getString("team"))
        assertFalse(chat.isReady)
    }

    private inline fun <reified F> MainActivity.shown(): F? =
        (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
            .childFragmentManager.fragments.filterIsInstance<F>().lastOrNull()
}
