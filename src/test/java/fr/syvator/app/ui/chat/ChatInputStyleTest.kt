package fr.syvator.app.ui.chat

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import app.testing.nodes
import fr.syvator.app.ui.MainActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend

/**
 * The chat input's style ("ann" on the stand-in backend): the input bar's style toggle opens the
 * colour picker, and a colour picked there is kept for the chat's team
 * (SetChatStyleCoroutine), where the input reads its style.
 */
@RunWith(RobolectricTestRunner::class)
class ChatInputStyleTest {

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

    @Test
    fun aColourPickedInTheInputIsKeptForTheTeam() {
        val activity = launchSignedIn()
        val field = { nodes(activity).firstOrNull { SemanticsActions.SetText in it.config } }
        waitUntil("the input bar") { field() != null }
        // The style toggle opens the input bar's button row, at its left end.
        val fieldBottom = field()!!.boundsInRoot.bottom
        nodes(activity).filter { SemanticsActions.OnClick in it.config && it.boundsInRoot.top >= fieldBottom }
            .minBy { it.boundsInRoot.left }
            .config[SemanticsActions.OnClick].action!!.invoke()
        val red = {
            nodes(activity).firstOrNull { node ->
                SemanticsActions.OnClick in node.config &&
                    node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "RED" }
            }
        }
        waitUntil("the colour picker") { red() != null }
        red()!!.config[SemanticsActions.OnClick].action!!.invoke()
        val style = { runBlocking { chat(activity).viewModel.chatInputStyle.first().color } }
        waitUntil("the style kept") { style() == "RED" }
    }
}
