package fr.syvator.app.ui.chat

import android.os.Looper
import android.os.SystemClock
import androidx.compose.runtime.snapshots.Snapshot
import java.time.Duration
import org.robolectric.Shadows.shadowOf
import android.view.MotionEvent
import android.view.ViewGroup
import app.navigation2.Destination
import app.testing.SignInScreen.shown
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import app.testing.nodes
import app.testing.texts
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import fr.syvator.app.PandaLabApp
import fr.syvator.app.R
import fr.syvator.app.navigation.ChatType
import fr.syvator.app.ui.MainActivity
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend
import stubs.backend.Request
import stubs.backend.State

/**
 * A long press on a message's text (its pointer input, `UnreadMessageChecker`)
 * opens the message's menu. "ann" on the stand-in backend, in her conversation with "bob".
 */
@RunWith(RobolectricTestRunner::class)
class ChatMessageLongPressTest {

    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = StandInBackend.start()
        StandInBackend.signIn(backend, "ann")
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    @Test
    fun aLongPressOnAMessageOpensItsMenu() {
        val bob = synchronized(backend.state) { backend.state.newSession(backend.state.accounts.getValue("bob"), "Other") }
        val sent = backend.router.handle(Request("POST", "/shared/api/message/user/ann-lee/", emptyMap(),
            mapOf("cookie" to "${State.COOKIE}=${bob.apiKey}"), """{"message":"press me long"}""".toByteArray()))
        check(sent.status == 200) { sent.body }

        val activity: MainActivity = launchSignedIn()
        (ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2)
            .router.get().navigateTo(Destination.Chat("shared", ChatType.USER, "bob-ray", null))
        val chat = { activity.shown<ChatFragment>()!! }
        waitUntil("bob's chat") { chat().storeKey.slug == "bob-ray" }
        val message = { nodes(chat()).firstOrNull { "press me long" in it.texts() } }
        waitUntil("the message") { message() != null }

        val menu = { activity.navController.currentDestination?.id == R.id.chat_message_fragment }
        // The press is held (a second of the looper's time) until the menu opens. An update of the
        // message while it is held (its reads coming in) restarts the row's gestures and drops the
        // press: then it is made again.
        for (attempt in 1..10) {
            if (menu()) break
            val at = message()!!.boundsInRoot.center
            val view = (chat().view as ViewGroup).getChildAt(0)
            val down = SystemClock.uptimeMillis()
            view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at.x, at.y, 0))
            for (step in 1..50) {
                if (menu()) break
                Snapshot.sendApplyNotifications()
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                Thread.sleep(10)
            }
            view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, at.x, at.y, 0))
        }
        waitUntil("the message's menu", menu)
    }
}
