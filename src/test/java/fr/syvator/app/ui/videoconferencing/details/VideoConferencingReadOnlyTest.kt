package fr.syvator.app.ui.videoconferencing.details

import androidx.compose.ui.text.input.TextFieldValue
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.PandaLabApp
import fr.syvator.app.ui.videoconferencing.VideoConferencingShareType
import fr.syvator.app.ui.videoconferencing.share.VCSFragmentArgs
import fr.syvator.app.ui.videoconferencing.share.VideoConferencingShareSearchViewModel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.onAllNodesWithText
import fr.syvator.app.R
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend
import stubs.backend.Json
import stubs.backend.Request
import stubs.backend.State

/**
 * A conference read only, and the search of the chats to share its link with (J80), against the
 * stand-in backend with "ann" signed in.
 */
@RunWith(RobolectricTestRunner::class)
class VideoConferencingReadOnlyTest {

    /**
     * Compose test rule used only by the first test, to render the read-only screen's content.
     */
    @get:Rule
    val compose = createComposeRule()

    private lateinit var backend: Backend
    /**
     * Kept from sign-in so the first test can send the session's API key as a cookie.
     */
    private lateinit var session: State.Session
    private val component get() = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2

    @Before
    fun start() {
        backend = StandInBackend.start()
        session = StandInBackend.signIn(backend, "ann")
        runBlocking { component.sessionRepository.get().syncAuth() }
        // syncAuth alone does not mean the team sessions are stored, so the test polls the store
        // until both are there.
        waitUntil("the teams' sessions") { listOf("cardio", "shared").all { component.teamSessionStore.get().getConfig(it) != null } }
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    /** The conference ann started elsewhere is refused while she is out of the team, and loads on a retry once she is back. */
    @Test
    fun aFailedLoadIsRetriedAndTheRunningConferenceShowsItsJoinCode() {
        // Started from ann's other device.
        val answer = backend.router.handle(Request("POST", "/cardio/api/conference/", emptyMap(),
            mapOf("cookie" to "${State.COOKIE}=${session.apiKey}"), """{"title":"Staff","invitations":[]}""".toByteArray()))
        // The created conference's slug is read from the backend's JSON answer.
        val slug = Json.obj(answer.body)["slug"] as String
        val users = backend.state.teams.getValue("cardio").users
        // Removing the user from the team's users under the state lock makes the backend refuse
        // the load; the removed entry is kept so it can be put back unchanged.
        val ann = synchronized(backend.state) { users.remove("ann-lee")!! }
        val viewModel = StandInBackend.viewModel(VideoConferencingReadOnlyViewModel::class.java, mapOf("team" to "cardio", "id" to slug))
        waitUntil { !viewModel.state.value.loading }
        // The failed load ends with loading false and no conference, rather than an exception.
        assertEquals(null, viewModel.state.value.conference)

        synchronized(backend.state) { users["ann-lee"] = ann }
        // The retry goes through the same dispatch path as a UI event.
        viewModel.dispatch(DetailsEvent.RetryLoadDetails)
        waitUntil { viewModel.state.value.conference != null }
        assertEquals("Staff", viewModel.state.value.conference!!.title)
        val stored = backend.state.clinical.of("cardio").conferences.getValue(slug)
        // The view model's code and moderation token equal the stored record's "code" and "token".
        assertEquals(stored["code"] to stored["token"], viewModel.state.value.runningInfo!!.let { it.code to it.moderationToken })

        // The read-only screen (StatusLazyColumnContent) shows a running conference's code and its invitations' section.
        val state = viewModel.state.value
        // The state is captured once and rendered with a null second argument; the screen does not
        // reload here.
        compose.setContent { VideoConferencingReadOnlyMBSFragment().RenderContent(state, null) }
        // Its code, share link and moderation link rows.
        assertEquals(3, compose.onAllNodesWithText(stored["code"] as String, substring = true).fetchSemanticsNodes().size)
        val app = ApplicationProvider.getApplicationContext<PandaLabApp>()
        // The invitations label shows for a running conference even though it has no invitations.
        compose.onNodeWithText(app.getString(R.string.video_conferencing_details_invitations_label)).assertExists()
    }

    /** The chats of "shared" that ann is in, less those already invited, then those matching the typed text. */
    @Test
    fun theChatsToShareWithAreSearchedWithTheTypedTextLeavingOutThoseAlreadyInvited() {
        // Team "shared", conference "vc1", chats as the type, with "general" given as already
        // invited.
        val args = VCSFragmentArgs("shared", "vc1", VideoConferencingShareType.PandalabGroup, listOf("general"))
        val viewModel = StandInBackend.viewModel(VideoConferencingShareSearchViewModel::class.java, mapOf("args" to args))
        waitUntil { viewModel.uiState.value.chans.isNotEmpty() }
        // "general" is left out of the initial result though the user is in it, leaving the two
        // other chats.
        assertEquals(setOf("rounds", "pain-clinic"), viewModel.uiState.value.chans.map { it.slug }.toSet())

        // Setting the text field's state directly stands in for typing "pain".
        viewModel.listState.value = TextFieldValue("pain")
        // Each backend call is logged as method, path and a space before the body, so the filter
        // keeps only the chat searches of "shared".
        val searches = { backend.state.calls.filter { it.startsWith("POST /shared/api/chan/search/ ") } }
        waitUntil { viewModel.uiState.value.chans.map { it.slug } == listOf("pain-clinic") }
        // Two searches: the one for the initial list and the one for the typed text.
        assertEquals(2, searches().size)
        val request = Json.obj(searches()[1].substringAfter("/chan/search/ "))
        // The second request carries the typed text as query and still excludes the
        // already-invited chat.
        assertEquals("pain" to listOf("general"), request["query"] to request["exclude"])
    }
}
