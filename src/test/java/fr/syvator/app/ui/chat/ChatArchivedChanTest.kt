/*
 * Checks that an archived chan's chat shows a banner instead of the input, and that the banner's
 * action reactivates the chan. The chan is marked archived in the backend state before launch. The
 * test opens its chat through the router and presses the banner's enable action. It then waits for
 * the backend to clear the flag, checks the logged PUT call, and waits until both the view model's
 * input state and the node tree show the input again.
 */
package fr.syvator.app.ui.chat

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.navigation2.Destination
import app.testing.SignInScreen.shown
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import app.testing.nodes
import app.testing.texts
import fr.syvator.app.PandaLabApp
import fr.syvator.app.R
import fr.syvator.app.navigation.ChatType
import fr.syvator.app.store.MessageStoreKey
import fr.syvator.app.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend
import stubs.backend.chats

/**
 * The chat screen's input banner (ChatScreenStandalone, ChatInputBanner): the chat of an archived
 * chan shows the banner in place of the input, and its action, pressed by the chan's moderator
 * ("ann"), reactivates the chan on the stand-in backend; the input comes back.
 */
@RunWith(RobolectricTestRunner::class)
class ChatArchivedChanTest {

    private lateinit var backend: Backend
    private val app get() = ApplicationProvider.getApplicationContext<PandaLabApp>()

    @Before
    fun start() {
        backend = StandInBackend.start()
        StandInBackend.signIn(backend, "ann")
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    /**
     * Reads the semantics nodes of the chat fragment on screen, so each call follows the current
     * fragment.
     */
    private fun nodes(activity: MainActivity): List<SemanticsNode> = nodes(activity.shown<ChatFragment>())

    @Test
    fun theBannerOfAnArchivedChanReactivatesIt() {
        // Set under the state lock before launch, so the chat's first load already sees the chan
        // as archived.
        synchronized(backend.state) { backend.state.chats.chans.getValue("shared:general").archived = true }
        val activity = launchSignedIn()
        val key = MessageStoreKey("shared", ChatType.CHAN, "general")
        (app.generatedComponent() as AppComponent2).router.get().navigateTo(Destination.Chat(key.team, key.type, key.slug, null))
        // Compares the whole store key, so a chat on another team or type does not satisfy the
        // wait.
        waitUntil("the chat") { activity.shown<ChatFragment>()?.storeKey == key }
        val chat = activity.shown<ChatFragment>()!!.viewModel

        val enable = app.getString(R.string.chan_details_actions_enable_chan)
        val action = { nodes(activity).firstOrNull { SemanticsActions.OnClick in it.config && enable in it.texts() } }
        waitUntil("the banner") { action() != null }
        // While the banner shows, no node takes text, which means the input field is absent.
        assertTrue(nodes(activity).none { SemanticsActions.SetText in it.config })
        action()!!.config[SemanticsActions.OnClick].action!!.invoke()

        waitUntil("the chan reactivated") { synchronized(backend.state) { !backend.state.chats.chans.getValue("shared:general").archived } }
        // The backend logs each call as "METHOD path", and startsWith also accepts anything after
        // the path.
        assertTrue(backend.state.calls.any { it.startsWith("PUT /shared/api/chan/detail/general/archive/") })
        waitUntil("the input back") {
            // The view model's archived state and the rendered tree both have to change before the
            // input counts as back.
            chat.uiState.value.archivedState == ChatViewModel.InputBarState.None && nodes(activity).any { SemanticsActions.SetText in it.config }
        }
    }
}
