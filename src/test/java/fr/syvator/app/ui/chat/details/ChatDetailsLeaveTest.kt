package fr.syvator.app.ui.chat.details

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.navigation2.Destination
import app.testing.SignInScreen.shown
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import app.testing.windowNodes
import fr.syvator.app.PandaLabApp
import fr.syvator.app.R
import fr.syvator.app.navigation.ChatType
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend
import stubs.backend.chats

/**
 * The "general" chan's details as "ann" on the stand-in backend: its leave action, once confirmed,
 * runs LeaveChanCoroutine: she is no longer a member of the chan.
 */
@RunWith(RobolectricTestRunner::class)
class ChatDetailsLeaveTest {

    private lateinit var backend: Backend
    private val app get() = ApplicationProvider.getApplicationContext<PandaLabApp>()
    private val component get() = app.generatedComponent() as AppComponent2

    @Before
    fun start() {
        backend = StandInBackend.start()
        StandInBackend.signIn(backend, "ann")
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    /** The clickable node showing [text], in any window (the confirmation is a dialog window). */
    private fun withText(text: String) =
        windowNodes().firstOrNull { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } && SemanticsActions.OnClick in node.config }

    @Test
    fun aConfirmedLeaveEndsHerMembership() {
        val activity = launchSignedIn()
        component.router.get().navigateTo(Destination.Chat("shared", ChatType.CHAN, "general", null))
        waitUntil("the chan") { activity.navController.currentDestination?.id == R.id.chat_fragment && activity.navController.currentBackStackEntry?.arguments?.getString("slug") == "general" }
        shadowOf(activity).clickMenuItem(R.id.menu_item_informations)
        waitUntil("the chat's details") { activity.shown<ChatDetailsFragment>()?.view != null }
        val leave = app.getString(R.string.chan_details_action_leave_chan)
        // The actions card is below the information card: the page's list is scrolled down to it.
        waitUntil("the leave action") {
            withText(leave) != null || false.also { windowNodes().firstOrNull { SemanticsActions.ScrollBy in it.config }?.config?.get(SemanticsActions.ScrollBy)?.action?.invoke(0f, 300f) }
        }
        withText(leave)!!.config[SemanticsActions.OnClick].action!!.invoke()
        // The confirmation's leave button (ChatTopBarTitleLambda).
        val ok = app.getString(R.string.chat_leave_chan_dialog_confirm)
        waitUntil("the confirmation") { withText(ok) != null }
        withText(ok)!!.config[SemanticsActions.OnClick].action!!.invoke()
        waitUntil("ann out of the chan") { synchronized(backend.state) { "ann-lee" !in backend.state.chats.chan("shared", "general")!!.members } }
    }
}
