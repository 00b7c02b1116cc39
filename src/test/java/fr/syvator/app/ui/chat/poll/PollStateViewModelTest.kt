package fr.syvator.app.ui.chat.poll

import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.domain.entities.MessageRequest
import fr.syvator.app.navigation.ChatType
import fr.syvator.app.store.MessageStoreKey
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import poll.votesFlatMapLatestFunction
import stubs.backend.Backend
import stubs.backend.chats

/**
 * Poll results (J38), signed in as the seed's "ann" on the stand-in backend: the votes sheet lists
 * each question of the chan's poll and who voted for it (votesFlatMapLatestFunction, as the
 * fragment runs it), as the backend gives them.
 */
@OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class PollStateViewModelTest {
    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = StandInBackend.start()
        StandInBackend.signIn(backend, "ann")
        launchSignedIn()
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    @Test
    fun theVotesSheetListsEachQuestionAndItsVoters() {
        val key = MessageStoreKey("shared", ChatType.CHAN, "general")
        val pollId = synchronized(backend.state) {
            backend.state.chats.messages.getValue("shared:chan:general").single { (it["extra"] as Map<*, *>?)?.get("type") == "poll" }["_id"] as String
        }
        val viewModel = StandInBackend.viewModel(PollStateViewModel::class.java, mapOf("team" to "shared"))
        viewModel.messageRepository.loadMessages(MessageRequest("shared", ChatType.CHAN, "general"), forceInitRequest = true)
        waitUntil("the poll") { viewModel.messageRepository.dataSource.find(key)?.messages.orEmpty().any { it.id == pollId } }

        // As the sheet builds its rows from the stored message.
        val rows = runBlocking {
            viewModel.messageRepository.getMessageState(key, pollId).map { it?.extra }
                .flatMapLatest { extra -> flow { votesFlatMapLatestFunction(viewModel, "shared")(this, extra) } }.first()
        }
        assertEquals(
            listOf("title Staff meeting day?", "vote Monday", "vote Thursday", "user bob-ray"),
            rows.map {
                when (it) {
                    is PollDataItem.Title -> "title ${it.text}"
                    is PollDataItem.FullVote -> "vote ${it.question.label}"
                    is PollDataItem.User -> "user ${it.user?.slug}"
                    else -> it.toString()
                }
            },
        )
        // A message without extra (no poll) gives no rows.
        assertEquals(emptyList<PollDataItem>(), runBlocking { flow { votesFlatMapLatestFunction(viewModel, "shared")(this, null) }.first() })
    }
}
