package fr.syvator.app.ui.chat.details

import app.testing.SignInScreen.shown
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.R
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.navigation2.Destination
import fr.syvator.app.PandaLabApp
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
 * The chat details' error snackbar, with "ann" signed in on the stand-in backend: from the chat's
 * menu, her disabling of a chan she no longer moderates is refused; the error shows, and once its
 * snackbar is gone the screen holds it no more.
 */
@RunWith(RobolectricTestRunner::class)
class ChatDetailsErrorShownOnceTest {

    private lateinit var backend: Backend
    private val component get() = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2

    @Before
    fun start() {
        backend = StandInBackend.start()
        StandInBackend.signIn(backend, "ann")
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    @Test
    fun aRefusedDisableShowsItsErrorOnce() {
        val activity = launchSignedIn()
        // The start chat is a conversation: the chan's details are those of the "general" chan.
        component.router.get().navigateTo(Destination.Chat("shared", ChatType.CHAN, "general", null))
        waitUntil("the chan") { activity.navController.currentDestination?.id == R.id.chat_fragment && activity.navController.currentBackStackEntry?.arguments?.getString("slug") == "general" }
        shadowOf(activity).clickMenuItem(R.id.menu_item_informations)
        waitUntil("the chat's details") { activity.shown<ChatDetailsFragment>()?.view != null }
        val viewModel = activity.shown<ChatDetailsFragment>()!!.viewModel
        synchronized(backend.state) {
            backend.state.chats.chansOf("shared").forEach { chan -> chan.members["ann-lee"]?.moderator = false }
        }

        viewModel.deleteChan()

        waitUntil("the error") { viewModel.snackbarEventState.value != null }
        waitUntil("the error consumed") { viewModel.snackbarEventState.value == null }
    }
}
