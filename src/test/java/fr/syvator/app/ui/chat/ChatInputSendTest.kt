package fr.syvator.app.ui.chat

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import app.testing.nodes
import fr.syvator.app.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend
import stubs.backend.chats

/**
 * Send a text (J32) through the chat the signed-in start opens: the text typed into the project's
 * input bar (ChatInput) goes to the conversation's message API when its send button is pressed,
 * and the field empties (the stand-in backend, "ann" signed in).
 */
@RunWith(RobolectricTestRunner::class)
class ChatInputSendTest {

    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = StandInBackend.start()
        StandInBackend.signIn(backend, "ann")
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    private fun nodes(activity: MainActivity): List<SemanticsNode> = nodes(
        activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.filterIsInstance<ChatFragment>().last()
    )

    @Test
    fun aTypedTextIsSentToTheConversation() {
        val activity = launchSignedIn()
        val field = { nodes(activity).firstOrNull { SemanticsActions.SetText in it.config } }
        waitUntil("the input bar") { field() != null }
        field()!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("hello"))

        // The send button closes the input bar's button row, at its right end.
        val fieldBottom = field()!!.boundsInRoot.bottom
        val send = nodes(activity)
            .filter { SemanticsActions.OnClick in it.config && it.boundsInRoot.top >= fieldBottom }
            .maxBy { it.boundsInRoot.right }
        send.config[SemanticsActions.OnClick].action!!.invoke()

        val sent = { synchronized(backend.state) { backend.state.chats.messages.values.flatten().filter { it["message"] == "hello" } } }
        waitUntil("the message sent") { sent().isNotEmpty() }
        waitUntil("the field emptied") { field()!!.config.getOrNull(SemanticsProperties.EditableText)?.text == "" }
        assertEquals(1, sent().size)
    }
}
