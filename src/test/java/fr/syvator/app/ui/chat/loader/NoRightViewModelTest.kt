package fr.syvator.app.ui.chat.loader

import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.PandaLabApp
import fr.syvator.app.R
import fr.syvator.app.navigation.ChatType
import fr.syvator.app.store.MessageStoreKey
import fr.syvator.app.store.TeamStoreKey
import fr.syvator.app.ui.chat.ReactionHistoryEffect
import fr.syvator.app.ui.chat.noright.NoRightViewModel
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
import stubs.backend.State

/**
 * The no-right screen (J30), signed in as the seed's "ann" on the stand-in backend: why a
 * conversation with one of the team's users is refused, from the users as the team's session
 * gives them (the team also holds the remote secretary and a guest without the member right),
 * seen by a member who is no administrator.
 */
@RunWith(RobolectricTestRunner::class)
class NoRightViewModelTest {
    private lateinit var backend: Backend
    private val component get() = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2

    @Before
    fun start() {
        backend = StandInBackend.start()
        synchronized(backend.state) {
            val users = backend.state.teams.getValue("cardio").users
            users["tele-secretary"] = State.User("tele-secretary", null, mutableMapOf("firstname" to "Tess", "lastname" to "Remote"))
            users["guest"] = State.User("guest", null, mutableMapOf("firstname" to "Gus", "lastname" to "Guest", "rights" to emptyList<String>()))
        }
        StandInBackend.signIn(backend, "ann")
        launchSignedIn()
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    /** The no-right screen says why: the first missing right, the remote secretary's first; two members go to the chat. */
    @Test
    fun theNoRightScreenNamesTheFirstMissingRightAndLetsTwoMembersThrough() {
        val viewModel = StandInBackend.viewModel(NoRightViewModel::class.java)
        val full = { slug: String -> runBlocking { component.userRepository.get().getFullUser(TeamStoreKey("cardio", slug)).filterNotNull().first() } }
        val reason = { me: String, other: String ->
            viewModel.switchChat(TeamStoreKey("cardio", other), full(me), full(other))
            viewModel.uiState.value.noRightReason?.stringRes
        }
        assertEquals(R.string.user_chat_restricted_access_reason_cannot_communicate_with_remote_secretarial, reason("carl-moss", "tele-secretary"))
        assertEquals(R.string.user_chat_restricted_access_reason_targeted_user_cannot_chat, reason("carl-moss", "guest"))
        assertEquals(R.string.user_chat_restricted_access_reason_current_user_cannot_chat, reason("guest", "carl-moss"))
        assertEquals(full("carl-moss").label, viewModel.uiState.value.title)

        viewModel.switchChat(TeamStoreKey("cardio", "cardio-sec"), full("carl-moss"), full("cardio-sec"))
        waitUntil("the chat") { viewModel.pendingEffect != null }
        assertEquals(ReactionHistoryEffect.NavigateToLoader(MessageStoreKey("cardio", ChatType.USER, "cardio-sec")), viewModel.pendingEffect)
    }
}
