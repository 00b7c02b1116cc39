/*
 * Tests a long press on a chat message. With ann signed in, the test creates an exchange through
 * the app's exchange repository, adds a message from carl-moss to the backend's chat for that
 * exchange's channel, navigates the router to the channel's chat and waits for the message's node.
 * It then dispatches raw touch events to the fragment's first child view. Each press is held while
 * the test pumps Compose snapshots and the main looper, and presses are repeated until navigation
 * reaches the message menu destination.
 */
package fr.syvator.app.ui.exchange.chat

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.compose.runtime.snapshots.Snapshot
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.navigation2.Destination
import app.repository.module.createExchange
import app.testing.SignInScreen.shown
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import app.testing.nodes
import app.testing.texts
import fr.syvator.app.PandaLabApp
import fr.syvator.app.R
import fr.syvator.app.domain.entities.exchange.ExchangeCreateRequest
import fr.syvator.app.navigation.ChatType
import fr.syvator.app.ui.MainActivity
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend
import stubs.backend.chats

/**
 * A long press on a message of an exchange's chat (J62) opens the message's menu through
 * `ChatCallbackHandler` kind 1 (the message looked up by its id in the tab's chat). "ann" on the stand-in backend.
 */
@RunWith(RobolectricTestRunner::class)
class ExchangeChatMessageMenuTest {

    private lateinit var backend: Backend
    /**
     * A getter, so each use reads the component of the current application instance.
     */
    private val component get() = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2

    @Before
    fun start() {
        backend = StandInBackend.start()
        StandInBackend.signIn(backend, "ann")
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    @Test
    fun aLongPressOnAMessageOpensItsMenu() {
        val activity: MainActivity = launchSignedIn()
        // Creating the exchange through the repository gives made.chan, the channel whose chat is
        // seeded and opened below.
        val made = runBlocking { createExchange(component.exchangeRepository.get(), "cardio",
            ExchangeCreateRequest(emptyMap(), "Chest pain at rest", null, "cardio-advice", "ECG reading", "advice")) }
        synchronized(backend.state) {
            // The key joins the team, "chan" and the channel id; the message is added under the
            // backend's lock.
            backend.state.chats.add("cardio:chan:${made.chan}", mutableMapOf("sender" to "carl-moss", "message" to "press me long", "date" to "2026-12-01T09:00:00.000Z"))
        }
        component.router.get().navigateTo(Destination.Chat("cardio", ChatType.CHAN, made.chan, null))
        // These are lambdas, so each call looks up the current fragment and node again, since
        // recomposition may replace them.
        val screen = { activity.shown<ExchangeChatFragment>()!! }
        val message = { nodes(activity.shown<ExchangeChatFragment>()).firstOrNull { "press me long" in it.texts() } }
        waitUntil("the message") { message() != null }

        val menu = { activity.navController.currentDestination?.id == R.id.chat_message_fragment }
        // As in the chat's own test: the press is held until the menu opens, and made again when an update of the
        // message drops it.
        for (attempt in 1..10) {
            if (menu()) break
            // The position is read again on every attempt, because the message's node may be
            // rebuilt between presses.
            val at = message()!!.boundsInRoot.center
            val view = (screen().view as ViewGroup).getChildAt(0)
            val down = SystemClock.uptimeMillis()
            // DOWN's downTime and eventTime are equal. The matching UP reuses `down` as its
            // downTime, so both belong to one gesture.
            view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at.x, at.y, 0))
            // Up to 50 steps of 20 ms of looper time, so the press is held for about a second
            // before it is released.
            for (step in 1..50) {
                if (menu()) break
                // Pushes snapshot state changes made outside composition to their observers, so
                // recomposition can happen during the idle.
                Snapshot.sendApplyNotifications()
                // idleFor advances the main looper's clock by 20 ms and runs the tasks due by
                // then; the sleep gives other threads real time.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                Thread.sleep(10)
            }
            // The UP is sent even when no menu opened, ending the gesture so the next attempt
            // starts a fresh press.
            view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, at.x, at.y, 0))
        }
        // If no attempt opened the menu, this wait fails with its label.
        waitUntil("the message's menu", menu)
    }
}
