package fr.syvator.app.ui.chat

import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.ViewGroup
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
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
import fr.syvator.app.domain.entities.patient.ObservationSession
import fr.syvator.app.domain.entities.patient.PatientObsModule
import fr.syvator.app.navigation.ChatType
import fr.syvator.app.ui.MainActivity
import java.time.Duration
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend
import stubs.backend.Request
import stubs.backend.State

/**
 * With an observation open in the team, a tap on a chat message (the row's observation gate,
 * `ObservationGateHandler`) opens the observation extra screen; its list (`ChatMessageObservationExtraListContent`)
 * shows the team's document types, and the sticky header's button (`DocumentStickyHeader`) sends the message back to
 * the chat, into the observation, with the picked type. "ann" on the stand-in backend, in cardio with "carl-moss".
 */
@RunWith(RobolectricTestRunner::class)
class ChatObservationExtraTest {

    private lateinit var backend: Backend
    /**
     * A getter, so each use reads the application again; the cast throws ClassCastException if the
     * generated component is not an AppComponent2.
     */
    private val component get() = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2

    @Before
    fun start() {
        // A fresh backend for each test, paired with the stop in the @After method.
        backend = StandInBackend.start()
        StandInBackend.signIn(backend, "ann")
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    @Test
    fun aTappedMessageGoesIntoTheObservationWithThePickedDocumentType() {
        // Made under the state's lock, like every other read or write of backend.state here; its
        // api key goes into the POST's cookie below.
        val ann = synchronized(backend.state) { backend.state.newSession(backend.state.accounts.getValue("ann"), "Other") }
        // The request is handled by the router directly, not over HTTP, so the message is on the
        // backend before the app launches.
        val sent = backend.router.handle(Request("POST", "/cardio/api/message/user/carl-moss/", emptyMap(),
            mapOf("cookie" to "${State.COOKIE}=${ann.apiKey}"), """{"message":"ECG attached"}""".toByteArray()))
        // check throws IllegalStateException with the response body as its message on any status
        // but 200, so a refused seed fails here rather than at a later wait.
        check(sent.status == 200) { sent.body }

        val activity: MainActivity = launchSignedIn()
        component.router.get().navigateTo(Destination.Chat("cardio", ChatType.USER, "carl-moss", null))
        // A lambda, so each call looks up the currently shown ChatFragment again; the !! throws if
        // none is shown.
        val chat = { activity.shown<ChatFragment>()!! }
        waitUntil("carl's chat") { activity.shown<ChatFragment>()?.storeKey?.slug == "carl-moss" }
        val message = { nodes(chat()).firstOrNull { "ECG attached" in it.texts() } }
        waitUntil("the message") { message() != null }
        // The flow is taken before the session is set, and the final wait reads its value.
        val session = component.teamStores.get().observations.observeSession("cardio")
        component.teamStores.get().setObservationSession("cardio", ObservationSession(module = PatientObsModule.Anthadine))

        val extra = { activity.navController.currentDestination?.id == R.id.chat_message_observation_extra_fragment }
        // A tap on the message's text; made again while the row restarts its gestures (the session coming in).
        for (attempt in 1..10) {
            if (extra()) break
            // The node's centre in root coordinates, read again on each attempt because the row
            // can move while the list recomposes.
            val at = message()!!.boundsInRoot.center
            val view = (chat().view as ViewGroup).getChildAt(0)
            val down = SystemClock.uptimeMillis()
            // DOWN and UP share one down time and are 50 ms apart, a short tap.
            view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at.x, at.y, 0))
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, at.x, at.y, 0))
            // Up to 20 rounds of 20 ms of main-looper time, 400 ms per attempt, so 10 attempts
            // give at most 4 s.
            for (step in 1..20) {
                if (extra()) break
                // Pushes pending snapshot writes, such as the session set above, so recomposition
                // sees them before the looper runs.
                Snapshot.sendApplyNotifications()
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            }
        }
        // Fails with this label if the loop never reached the extra screen.
        waitUntil("the observation extra screen", extra)

        val screen = { nodes(activity.shown<ChatMessageObservationExtraFragment>()) }
        // Waits for a clickable node and not only for the text, because the next line invokes its
        // OnClick.
        waitUntil("the team's document types") { screen().any { "Imaging" in it.texts() && SemanticsActions.OnClick in it.config } }
        // The click action is invoked directly, without touch events.
        screen().first { "Imaging" in it.texts() && SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        val validate = activity.getString(R.string.validate)
        // The predicate both finds and presses the button. While Disabled is still set, the lookup
        // yields null and the result is false, so the wait retries; it is true only once the
        // action runs and returns true.
        waitUntil("the header's button, enabled by the pick") {
            screen().firstOrNull { validate in it.texts() && SemanticsActions.OnClick in it.config && SemanticsProperties.Disabled !in it.config }
                ?.config?.get(SemanticsActions.OnClick)?.action?.invoke() == true
        }

        waitUntil("the message in the observation") {
            // The stored type is the lowercase "imaging", although the row shows "Imaging".
            session.value?.messages.orEmpty().any { it.message == "ECG attached" && it.documentType == "imaging" }
        }
        // After the send, navigation returns to the chat.
        waitUntil("back in the chat") { activity.navController.currentDestination?.id == R.id.chat_fragment }
    }
}
