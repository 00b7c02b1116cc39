package fr.syvator.app.ui.chat.details

import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.PandaLabApp
import fr.syvator.app.domain.entities.ChatChanUnread
import fr.syvator.app.domain.entities.FullChan
import fr.syvator.app.store.TeamStoreKey
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend
import stubs.backend.chats

/**
 * Editing a chan's information (J41), signed in as the seed's "ann" on the stand-in backend: the
 * moderator's new name is saved in the backend and the screen closes.
 */
@RunWith(RobolectricTestRunner::class)
class EditChanInfoViewModelTest {
    private lateinit var backend: Backend
    private val component get() = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2

    @Before
    fun start() {
        backend = StandInBackend.start()
        StandInBackend.signIn(backend, "ann")
        launchSignedIn()
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    /** The screen as the chan watch leaves it once the chan and the current user are known. */
    private fun opened(slug: String): EditChanInfoViewModel {
        val viewModel = StandInBackend.viewModel(EditChanInfoViewModel::class.java, mapOf("team" to "shared", "slug" to slug))
        val chans = component.chanRepository.get()
        chans.queueMissingChans("shared", listOf(slug))
        val chan = runBlocking { chans.observeChan(TeamStoreKey("shared", slug)).filterNotNull().first() }
        val me = runBlocking { component.userRepository.get().observeTeamState("shared").filterNotNull().first() }
        viewModel.resolveChatDestination(TeamStoreKey("shared", slug), me, FullChan(chan, ChatChanUnread()), null)
        return viewModel
    }

    @Test
    fun theNewNameIsSavedAndTheScreenCloses() {
        val viewModel = opened("general")
        waitUntil("the form") { viewModel.currentForm() != null }
        val form = viewModel.currentForm()!!
        assertEquals("General", form.allValues()["name"])
        form.setValues(mapOf("name" to "Renamed"))
        viewModel.updateChanInfo()
        waitUntil("the screen's close") { viewModel.state.value.dismiss }
        assertEquals("Renamed", synchronized(backend.state) { backend.state.chats.chan("shared", "general")!!.name })
        assertEquals("Renamed", component.chanRepository.get().observeChan(TeamStoreKey("shared", "general")).value?.name)
    }
}
