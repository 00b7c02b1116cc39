package fr.syvator.app.ui.chat.details

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import app.testing.SignInScreen.shown
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import app.testing.nodes
import fr.syvator.app.R
import fr.syvator.app.ui.MainActivity
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend
import stubs.backend.notifications

/**
 * The details of "ann"'s conversation with Sue (the start chat) on the stand-in backend: ChatDetailsContent draws
 * the user's page, whose last switch makes the conversation one of her favorites on the server, and whose "none"
 * switch stores that notification scope for Sue's conversation.
 */
@RunWith(RobolectricTestRunner::class)
class ChatDetailsUserTest {

    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = StandInBackend.start()
        StandInBackend.signIn(backend, "ann")
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    private fun MainActivity.nodes(): List<SemanticsNode> = nodes(shown<ChatDetailsFragment>(), merged = false)

    /** The user's page: the notification card's two switches ("all", "none"), then the favorite switch. */
    private fun MainActivity.userPageSwitches(): () -> List<SemanticsNode> {
        shadowOf(this).clickMenuItem(R.id.menu_item_informations)
        waitUntil("the chat's details") { shown<ChatDetailsFragment>()?.view != null }
        val switches = { nodes().filter { SemanticsProperties.ToggleableState in it.config } }
        // The favorite switch is the page's last item: the list is scrolled down to it.
        waitUntil("the user's page") {
            switches().size == 3 || nodes().first { SemanticsActions.ScrollBy in it.config }
                .config[SemanticsActions.ScrollBy].action!!.invoke(0f, 400f).let { false }
        }
        return switches
    }

    @Test
    fun theSwitchMakesTheConversationAFavorite() {
        val switches = launchSignedIn().userPageSwitches()
        val favorite = { switches().last().takeIf { SemanticsProperties.Disabled !in it.config } }
        waitUntil("the favorite switch enabled") { favorite() != null }
        favorite()!!.config[SemanticsActions.OnClick].action!!.invoke()
        waitUntil("Sue's conversation a favorite") {
            synchronized(backend.state) {
                val ann = backend.state.teams.getValue("shared").users.values.first { it.slug == "ann-lee" }
                ((ann.fields["preferences"] as? Map<*, *>)?.get("favoriteConversationUser") as? List<*>).orEmpty() == listOf("shared-sec")
            }
        }
    }

    @Test
    fun theNoneSwitchStoresTheScope() {
        val switches = launchSignedIn().userPageSwitches()
        waitUntil("the none switch enabled") { SemanticsProperties.Disabled !in switches()[1].config }
        switches()[1].config[SemanticsActions.OnClick].action!!.invoke()
        waitUntil("the scope stored") {
            synchronized(backend.state) { backend.state.notifications.of("shared", "ann").users["shared-sec"] } == "none"
        }
    }
}
