package fr.syvator.app.ui.chat

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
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
 * The chat's snackbar ("ann" on the stand-in backend): a message that the server refuses (its chan
 * archived meanwhile) shows the server's error at the bottom of the chat (ChatViewModelSendCoroutine,
 * ChatEmptyStateContent); once shown, the event is consumed in the view model (ChatEmptyStateAction).
 */
@RunWith(RobolectricTestRunner::class)
class ChatSendErrorSnackbarTest {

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
    fun aRefusedMessageShowsTheServersError() {
        val activity = launchSignedIn()
        component.router.get().navigateTo(Destination.Chat("shared", ChatType.CHAN, "general", null))
        waitUntil("the chan") { runCatching { chat(activity).arguments?.getString("slug") == "general" }.getOrDefault(false) }
        val field = { nodes(chat(activity)).firstOrNull { SemanticsActions.SetText in it.config } }
        waitUntil("the input bar") { field() != null }
        waitUntil("the chat's messages") { chat(activity).viewModel.messages.value?.let { it.init && !it.loading } == true }
        // The chan is archived while the message goes (the backend answers nothing while its state is held).
        synchronized(backend.state) {
            backend.state.chats.chan("shared", "general")!!.archived = true
            field()!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("refused"))
            val fieldBottom = field()!!.boundsInRoot.bottom
            nodes(chat(activity)).filter { SemanticsActions.OnClick in it.config && it.boundsInRoot.top >= fieldBottom }
                .maxBy { it.boundsInRoot.right }
                .config[SemanticsActions.OnClick].action!!.invoke()
        }
        waitUntil("the snackbar") { nodes(chat(activity)).any { "The chan is archived" in it.texts() } }
        waitUntil("the event consumed") { chat(activity).viewModel.events.value == null }
    }
}
