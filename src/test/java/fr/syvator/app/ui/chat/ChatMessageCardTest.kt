package fr.syvator.app.ui.chat

import android.view.ViewGroup
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.testing.ComposeMainDispatcher
import app.testing.StubBackendSignedin
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.sessionJson
import app.testing.StubBackendSignedin.Companion.userJson
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.ui.MainActivity
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Message reactions (J33) in the chat the signed-in start opens: its messages are drawn by the
 * project's message card (the text, the card of the message replied to, the reactions with their
 * count), and a press on a message's reactions opens the reactions sheet.
 */
@RunWith(RobolectricTestRunner::class)
class ChatMessageCardTest {

    private val backend = StubBackendSignedin { call ->
        when (call) {
            "POST /session/auth/sync/" -> 200 to syncJson
            "GET /t1/api/auth/" -> 200 to sessionJson(userJson("sec", ""","isSecretary":true,"rights":["member"]"""))
            "GET /t1/api/message/user/sec/" -> 200 to MESSAGES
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

    private fun chat(activity: MainActivity) = activity.supportFragmentManager.primaryNavigationFragment!!
        .childFragmentManager.fragments.filterIsInstance<ChatFragment>().last()

    private fun nodes(activity: MainActivity): List<SemanticsNode> {
        val owner = (chat(activity).view as ViewGroup).getChildAt(0) as RootForTest
        // As the Compose test rule does when idle: lazy rows compose when the list is measured.
        owner.measureAndLayoutForTest()
        return owner.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true, skipDeactivatedNodes = true)
    }

    private fun texts(node: SemanticsNode) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }

    @Test
    fun aMessagesReactionsOpenTheReactionsSheet() {
        val activity = launchSignedIn()
        waitUntil("the messages") { nodes(activity).any { "see you at noon" in texts(it) } }
        val all = nodes(activity).flatMap { texts(it) }
        // The reply card of the answer names the message replied to.
        check("Fsec Lsec" in all && "is the meeting still on?" in all) { all.toString() }

        val reactions = nodes(activity).first { SemanticsActions.OnClick in it.config && "👍" in texts(it) }
        check("2" in texts(reactions)) { texts(reactions).toString() }
        reactions.config[SemanticsActions.OnClick].action!!.invoke()
        waitUntil("the reactions sheet") {
            chat(activity).childFragmentManager.findFragmentByTag("ReactionModalBottomSheet") != null
        }
    }

    private companion object {
        const val MESSAGES = """{"messages":[
            {"_id":"m1","message":"is the meeting still on?","sender":"sec","user":"sec","date":"2026-12-01T10:00:00.000Z",
             "reactions":[{"by":"me","createdAt":"2026-12-01T10:01:00.000Z","emoji":"👍","archivedAt":null},
                          {"by":"sec","createdAt":"2026-12-01T10:02:00.000Z","emoji":"👍","archivedAt":null}]},
            {"_id":"m2","message":"see you at noon","sender":"me","user":"sec","date":"2026-12-01T10:05:00.000Z",
             "reply":{"preview":null,"title":"Fsec Lsec","description":"is the meeting still on?","type":"message",
                      "option":"m1","date":"2026-12-01T10:00:00.000Z"}}
        ],"hasMore":false}"""
    }
}
