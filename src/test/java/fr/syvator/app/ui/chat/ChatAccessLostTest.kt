package fr.syvator.app.ui.chat

import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.navigation2.Destination
import app.testing.SignInScreen.shown
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.PandaLabApp
import fr.syvator.app.R
import fr.syvator.app.navigation.ChatType
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend
import stubs.backend.Request
import stubs.backend.State

/**
 * The chat when the user loses access to its chan (BaseChatViewModel's NavigateToLoader, which the chat fragment's
 * effects collector, `CollectEffectsJob`, hands to the loader): "ann" on the stand-in backend
 * leaves the private chan "general" that she has open, and the loader sends her back to the team's chat.
 */
@RunWith(RobolectricTestRunner::class)
class ChatAccessLostTest {

    private lateinit var backend: Backend
    private lateinit var session: State.Session
    private val component get() = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2

    @Before
    fun start() {
        backend = StandInBackend.start()
        session = StandInBackend.signIn(backend, "ann")
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    @Test
    fun leavingTheOpenChanShowsItsJoinScreen() {
        val activity = launchSignedIn()
        component.router.get().navigateTo(Destination.Chat("shared", ChatType.CHAN, "general", null))
        waitUntil("the chan's chat") { activity.shown<ChatFragment>()?.storeKey?.slug == "general" }

        val left = backend.router.handle(Request("DELETE", "/shared/api/chan/detail/general/leave/", emptyMap(),
            mapOf("cookie" to "${State.COOKIE}=${session.apiKey}"), ByteArray(0)))
        check(left.status == 200) { left.body }

        waitUntil("the chan's join screen") { activity.navController.currentDestination?.id == R.id.chan_join_fragment }
    }
}
