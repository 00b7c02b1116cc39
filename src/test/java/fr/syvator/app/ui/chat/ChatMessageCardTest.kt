package fr.syvator.app.ui.chat

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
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
import fr.syvator.app.navigation.ChatType
import fr.syvator.app.store.MessageStoreKey
import fr.syvator.app.ui.MainActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import stubs.backend.Backend
import stubs.backend.Json
import stubs.backend.Request
import stubs.backend.State

/**
 * Message reactions in a chat opened after the signed-in start: its messages are drawn by the
 * project's message card (the text, the card of the message replied to, the reactions with their
 * count), their texts drawn inside their bubbles when the window is drawn, and a press on a
 * message's reactions opens the reactions sheet. Against the stand-in
 * backend, "ann" signed in, in her conversation with "bob" of the team "shared".
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChatMessageCardTest {

    private lateinit var backend: Backend
    private lateinit var ann: State.Session
    private val component get() = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2

    @Before
    fun start() {
        backend = StandInBackend.start()
        ann = StandInBackend.signIn(backend, "ann")
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    /** A call of [session]'s device to the "shared" team's API. */
    private fun api(session: State.Session, method: String, path: String, body: String): Map<String, Any?> {
        val answer = backend.router.handle(Request(method, "/shared/api/$path", emptyMap(),
            mapOf("cookie" to "${State.COOKIE}=${session.apiKey}"), body.toByteArray()))
        check(answer.status == 200) { answer.body }
        return Json.obj(answer.body)
    }

    private fun chat(activity: MainActivity) = activity.shown<ChatFragment>()!!

    private fun nodes(activity: MainActivity): List<SemanticsNode> = nodes(chat(activity))

    /**
     * Draws the window as the start command does and checks that [text] is drawn on its bubble: the
     * bubble's colour around the text (its padding) differs from the screen's, and the text's own
     * box holds pixels of another colour than the bubble's (the letters).
     */
    private fun checkDrawnInBubble(activity: MainActivity, text: String) {
        val screen = activity.window.decorView
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        screen.layout(0, 0, 1080, 1920)
        val bounds = nodes(chat(activity), merged = false).last { text in it.texts() }.boundsInWindow
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888).also { screen.draw(Canvas(it)) }
        val y = bounds.center.y.toInt()
        val bubble = bitmap.getPixel(bounds.left.toInt() - 4, y)
        check(bubble != bitmap.getPixel(1, y) && bubble != bitmap.getPixel(1078, y)) { "$text: no bubble around it" }
        val inked = (bounds.left.toInt() until bounds.right.toInt()).count { bitmap.getPixel(it, y) != bubble }
        check(inked > 0) { "$text: not drawn in its bubble ($bounds)" }
    }

    @Test
    fun aMessagesReactionsOpenTheReactionsSheet() {
        // Bob asks; both react to it; ann's other device answers it.
        val bob = synchronized(backend.state) { backend.state.newSession(backend.state.accounts.getValue("bob"), "Other") }
        val asked = api(bob, "POST", "message/user/ann-lee/", """{"message":"is the meeting still on?"}""")
        listOf(bob, ann).forEach { api(it, "PUT", "message/react/${asked["_id"]}/", """{"emoji":"👍"}""") }
        api(ann, "POST", "message/user/bob-ray/", """{"message":"see you at noon","reply":{"preview":null,"title":"Bob Ray",
            |"description":"is the meeting still on?","type":"message","option":"${asked["_id"]}","date":"${asked["date"]}"}}""".trimMargin())

        val activity = launchSignedIn()
        component.router.get().navigateTo(Destination.Chat("shared", ChatType.USER, "bob-ray", null))
        waitUntil("bob's chat") { activity.shown<ChatFragment>()?.storeKey == MessageStoreKey("shared", ChatType.USER, "bob-ray") }
        waitUntil("the messages") { nodes(activity).any { "see you at noon" in it.texts() } }
        val all = nodes(activity).flatMap { it.texts() }
        // The reply card of the answer names the message replied to.
        check("Bob Ray" in all && "is the meeting still on?" in all) { all.toString() }
        // Both the others' and one's own message are drawn in their bubbles.
        checkDrawnInBubble(activity, "is the meeting still on?")
        checkDrawnInBubble(activity, "see you at noon")

        val reactions = nodes(activity).first { SemanticsActions.OnClick in it.config && "👍" in it.texts() }
        check("2" in reactions.texts()) { reactions.texts().toString() }
        reactions.config[SemanticsActions.OnClick].action!!.invoke()
        waitUntil("the reactions sheet") {
            chat(activity).childFragmentManager.findFragmentByTag("ReactionModalBottomSheet") != null
        }
    }

    /** A link followed by more words is tagged as the address alone, up to and with its last character. */
    @Test
    fun aLinkInAMessageIsTaggedUpToItsLastCharacterAlone() {
        val bob = synchronized(backend.state) { backend.state.newSession(backend.state.accounts.getValue("bob"), "Other") }
        api(bob, "POST", "message/user/ann-lee/", """{"message":"read https://example.org/notes before noon"}""")

        val activity = launchSignedIn()
        component.router.get().navigateTo(Destination.Chat("shared", ChatType.USER, "bob-ray", null))
        waitUntil("the message") { nodes(activity).any { node -> node.texts().any { "before noon" in it } } }
        val text = nodes(activity).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.first { "before noon" in it.text }
        val last = text.indexOf("https://example.org/notes") + "https://example.org/notes".length - 1
        assertEquals(listOf("https://example.org/notes"), text.getStringAnnotations("LINK", last, last).map { it.item })
    }
}
