package fr.syvator.app.ui.chat

import androidx.compose.ui.semantics.SemanticsActions
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.navigation2.Destination
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import app.testing.nodes
import app.testing.texts
import fr.syvator.app.PandaLabApp
import fr.syvator.app.navigation.ChatType
import fr.syvator.app.ui.MainActivity
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend
import stubs.backend.chats

/**
 * The chat's first load refused ("ann" on the stand-in backend, left out of the chan "general" without the app being
 * told): the server's error stands in place of the list, and a press on it runs ResetChatAction
 * (ChatViewModel.retryLoad): the chat is loaded again from scratch and, "ann" back in the chan, its messages show.
 */
@RunWith(RobolectricTestRunner::class)
class ChatLoadRetryTest {

    private lateinit var backend: Backend
    private val component get() = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2

    @Before
    fun start() {
        backend = StandInBackend.start()
        StandInBackend.signIn(backend, "ann")
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    private fun chat(activity: MainActivity): ChatFragment = activity.supportFragmentManager.primaryNavigationFragment!!
        .childFragmentManager.fragments.filterIsInstance<ChatFragment>().last()

    @Test
    fun aPressOnTheLoadErrorLoadsTheChatAgain() {
        val activity = launchSignedIn()
        val users = backend.state.teams.getValue("shared").users
        // "bob-ray" leaves the team without the app being told: the first load of his chat is refused.
        val bob = synchronized(backend.state) { users.remove("bob-ray")!! }
        component.router.get().navigateTo(Destination.Chat("shared", ChatType.USER, "bob-ray", null))
        waitUntil("the chat") { runCatching { chat(activity).arguments?.getString("slug") == "bob-ray" }.getOrDefault(false) }
        val error = { nodes(chat(activity)).firstOrNull { "No user bob-ray" in it.texts() } }
        waitUntil("the load's error") { runCatching { error() != null }.getOrDefault(false) }

        synchronized(backend.state) { users["bob-ray"] = bob }
        error()!!.config[SemanticsActions.OnClick].action!!.invoke()

        val stored = { chat(activity).let { it.viewModel.messageRepository.dataSource.find(it.storeKey) } }
        waitUntil("the chat's messages") { stored()?.let { it.init && !it.loading && it.error == null } == true }
        waitUntil("the error gone") { error() == null }
    }
}
