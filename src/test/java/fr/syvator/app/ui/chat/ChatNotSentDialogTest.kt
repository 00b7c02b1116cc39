package fr.syvator.app.ui.chat

import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import app.testing.nodes
import fr.syvator.app.domain.entities.SendStatus
import fr.syvator.app.ui.MainActivity
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend
import stubs.backend.chats

/**
 * The "message not sent" dialog (J32's send, "ann" on the stand-in backend): a press on a message
 * still sending opens it; once the server takes the message (and the store swaps in its id), the
 * dialog closes by itself.
 */
@RunWith(RobolectricTestRunner::class)
class ChatNotSentDialogTest {

    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = StandInBackend.start()
        StandInBackend.signIn(backend, "ann")
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    private fun chat(activity: MainActivity): ChatFragment = activity.supportFragmentManager.primaryNavigationFragment!!
        .childFragmentManager.fragments.filterIsInstance<ChatFragment>().last()

    private fun nodes(activity: MainActivity): List<SemanticsNode> = nodes(chat(activity))

    private fun dialog(activity: MainActivity) = chat(activity).childFragmentManager.findFragmentByTag("MessageNotSentDialogFragment")

    @Test
    fun theDialogOfAMessageSendingClosesOnceItIsSent() {
        val activity = launchSignedIn()
        val field = { nodes(activity).firstOrNull { SemanticsActions.SetText in it.config } }
        waitUntil("the input bar") { field() != null }
        // The chat's first page comes in before the state is held (the list waits on it; its request would block).
        waitUntil("the chat's messages") { chat(activity).viewModel.messages.value?.let { it.init && !it.loading } == true }
        // The backend answers nothing while its state is held: the message stays sending.
        synchronized(backend.state) {
            field()!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("held back"))
            val fieldBottom = field()!!.boundsInRoot.bottom
            nodes(activity).filter { SemanticsActions.OnClick in it.config && it.boundsInRoot.top >= fieldBottom }
                .maxBy { it.boundsInRoot.right }
                .config[SemanticsActions.OnClick].action!!.invoke()
            waitUntil("the message sending") {
                chat(activity).viewModel.messages.value?.messages.orEmpty().any { it.sendState == SendStatus.SENDING }
            }
            val message = {
                nodes(activity).firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "held back" } }
            }
            waitUntil("the message in the list") { message() != null }
            // A press on the message (the card takes taps by its pointer input, not by a semantics action).
            val at = message()!!.boundsInRoot.center
            val view = (chat(activity).view as ViewGroup).getChildAt(0)
            val down = SystemClock.uptimeMillis()
            view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at.x, at.y, 0))
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, at.x, at.y, 0))
            waitUntil("the not-sent dialog") { dialog(activity) != null }
        }
        waitUntil("the message sent") {
            synchronized(backend.state) { backend.state.chats.messages.values.flatten().any { it["message"] == "held back" } }
        }
        waitUntil("the dialog closed") { dialog(activity) == null }
    }
}
