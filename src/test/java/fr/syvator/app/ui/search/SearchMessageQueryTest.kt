package fr.syvator.app.ui.search

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.text.AnnotatedString
import androidx.test.core.app.ApplicationProvider
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import app.testing.nodes
import app.testing.texts
import android.app.Activity
import fr.syvator.app.navigation.ChatType
import fr.syvator.app.store.MessageStoreKey
import org.junit.Assert.assertEquals
import org.robolectric.Shadows.shadowOf
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend

/**
 * The team's message search (J30), signed in as the seed's "ann" on the stand-in backend: the search
 * home menu's message entry (SearchHomeRoute) opens the message search, whose text, once it holds
 * three letters or more (SearchQueryChangeHandler), lists the messages of ann's chans that hold it.
 */
@RunWith(RobolectricTestRunner::class)
class SearchMessageQueryTest {
    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = StandInBackend.start()
        StandInBackend.signIn(backend, "ann")
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    private fun SemanticsNode.text() = texts().joinToString()

    private fun SearchHomeActivity.field() = nodes(this).firstOrNull { SemanticsActions.SetText in it.config }

    /** The search home on "shared", its menu's message entry pressed: the message search's field shows. */
    private fun openMessageSearch(): SearchHomeActivity {
        launchSignedIn()
        val intent = Intent(ApplicationProvider.getApplicationContext(), SearchHomeActivity::class.java).putExtra("team", "shared")
        val activity = Robolectric.buildActivity(SearchHomeActivity::class.java, intent).setup().get()
        val entry = { nodes(activity).firstOrNull { "Home item chat" in it.text() && SemanticsActions.OnClick in it.config } }
        waitUntil("the menu's message entry") { entry() != null }
        entry()!!.config[SemanticsActions.OnClick].action!!.invoke()
        waitUntil("the search field") { activity.field() != null }
        return activity
    }

    @Test
    fun aTypedQueryListsTheMessagesThatHoldIt() {
        val activity = openMessageSearch()
        activity.field()!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("shared care"))
        waitUntil("the message found") { nodes(activity).any { "Welcome to the shared care chan" in it.text() } }
    }

    @Test
    fun aFoundMessageClickedEndsTheSearchOnItsChat() {
        val activity = openMessageSearch()
        activity.field()!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("shared care"))
        val found = { nodes(activity).firstOrNull { "Welcome to the shared care chan" in it.text() && SemanticsActions.OnClick in it.config } }
        waitUntil("the message found") { found() != null }
        // The search home's result click (CallbackLambda kind 0): the message's chan goes back as the result.
        found()!!.config[SemanticsActions.OnClick].action!!.invoke()
        waitUntil("the search ended") { activity.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        @Suppress("DEPRECATION")
        val result = shadowOf(activity).resultIntent.getParcelableExtra<SearchDestination>("result")
        assertEquals(SearchDestination.ToChatMessage(MessageStoreKey("shared", ChatType.CHAN, "general")), result)
    }

    @Test
    fun aFailedSearchIsShownInTheSnackbar() {
        val activity = openMessageSearch()
        // The team has made ann inactive since: the server refuses her search, and the home (an
        // empty field) shows why in its snackbar (SnackbarHostContent).
        synchronized(backend.state) { backend.state.teams.getValue("shared").users.values.first { it.account == "ann" }.fields["status"] = "40-inactive" }
        activity.field()!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("shared care"))
        waitUntil("the search sent") { backend.state.calls.any { it.startsWith("POST /shared/api/search/message/") } }
        // A cleared field cancels a search still waiting for its answer: the answer is let in first.
        val answered = System.currentTimeMillis() + 2_000
        waitUntil("the answer") { System.currentTimeMillis() > answered }
        activity.field()!!.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(""))
        waitUntil("the refusal in the snackbar") { nodes(activity).any { "Inactive in shared" in it.text() } }
    }
}
