package fr.syvator.app.ui.chat.poll

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.core.os.bundleOf
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import fr.syvator.app.R
import fr.syvator.app.domain.entities.MessageRequest
import fr.syvator.app.store.MessageStoreKey
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.ui.MainActivity
import fr.syvator.app.navigation.ChatType
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import poll.votesFlatMapLatestFunction
import stubs.backend.Backend
import stubs.backend.chats

/**
 * Poll results (J38), signed in as the seed's "ann" on the stand-in backend: the votes sheet, opened
 * through the nav graph, lists each question of the chan's poll and who voted for it, as the backend
 * gives them.
 */
@OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class PollStateViewModelTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var backend: Backend
    private lateinit var activity: MainActivity

    @Before
    fun start() {
        backend = StandInBackend.start()
        StandInBackend.signIn(backend, "ann")
        activity = launchSignedIn()
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    @Test
    fun theVotesSheetListsEachQuestionAndItsVoters() {
        val pollId = synchronized(backend.state) {
            backend.state.chats.messages.getValue("shared:chan:general").single { (it["extra"] as Map<*, *>?)?.get("type") == "poll" }["_id"] as String
        }
        // The chan's history in the app's store, as the chat that shows the poll loads it.
        val viewModel = StandInBackend.viewModel(PollStateViewModel::class.java, mapOf("team" to "shared"))
        val key = MessageStoreKey("shared", ChatType.CHAN, "general")
        viewModel.messageRepository.loadMessages(MessageRequest("shared", ChatType.CHAN, "general"), forceInitRequest = true)
        waitUntil("the poll") { viewModel.messageRepository.dataSource.find(key)?.messages.orEmpty().any { it.id == pollId } }
        // The votes sheet, as the chat's poll opens it.
        activity.navController.navigate(
            R.id.poll_details_votes_fragment,
            bundleOf("type" to ChatType.CHAN, "team" to "shared", "id" to pollId, "slug" to "general"),
        )
        for (text in listOf("Staff meeting day?", "Monday", "Thursday")) {
            compose.waitUntil(20_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
        }
        // bob voted; his row is under the question he voted for.
        compose.waitUntil(20_000) { compose.onAllNodesWithText("Bob", substring = true).fetchSemanticsNodes().isNotEmpty() }

        // A message without extra (no poll) gives no rows.
        assertEquals(emptyList<PollDataItem>(), runBlocking { flow { votesFlatMapLatestFunction(viewModel, "shared")(this, null) }.first() })
    }
}
