package fr.syvator.app.ui.chat

import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.text.AnnotatedString
import app.testing.ComposeMainDispatcher
import app.testing.StubBackendSignedin
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.sessionJson
import app.testing.StubBackendSignedin.Companion.userJson
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Send a text (J32) through the chat the signed-in start opens: the text typed into the project's
 * input bar (ChatInput) goes to the conversation's message API when its send button is pressed,
 * and the field empties.
 */
@RunWith(RobolectricTestRunner::class)
class ChatInputSendTest {

    private val backend = StubBackendSignedin { call ->
        when (call) {
            "POST /session/auth/sync/" -> 200 to syncJson
            "GET /t1/api/auth/" -> 200 to sessionJson(userJson("sec", ""","isSecretary":true,"rights":["member"]"""))
            "POST /t1/api/message/user/sec/" -> 200 to
                """{"_id":"m1","message":"hello","sender":"me","withUser":"sec","date":"2026-12-01T10:00:00.000Z"}"""
            else -> 404 to ""
        }
    }
    private lateinit var syncJson: String

    @Before
    fun start() {
        backend.start()
        syncJson = backend.syncJson("t1")
        ComposeMainDispatcher.reset()
    }

    @After
    fun stop() = backend.stop()

    private fun nodes(activity: MainActivity): List<SemanticsNode> {
        val chat = activity.supportFragmentManager.primaryNavigationFragment!!
            .childFragmentManager.fragments.filterIsInstance<ChatFragment>().last()
        val owner = (chat.view as ViewGroup).getChildAt(0) as RootForTest
        return owner.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true, skipDeactivatedNodes = true)
    }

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

        waitUntil("the message sent") { "POST /t1/api/message/user/sec/" in backend.calls }
        waitUntil("the field emptied") { field()!!.config.getOrNull(SemanticsProperties.EditableText)?.text == "" }
        assertEquals(1, backend.calls.count { it == "POST /t1/api/message/user/sec/" })
    }
}
