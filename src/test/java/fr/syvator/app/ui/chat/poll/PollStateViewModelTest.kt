package fr.syvator.app.ui.chat.poll

import app.testing.ChatBackendTChat2
import app.testing.ChatBackendTChat2.Companion.TEAM
import fr.syvator.app.domain.entities.IMessage
import fr.syvator.app.domain.entities.Message
import fr.syvator.app.domain.entities.Messages
import fr.syvator.app.navigation.ChatType
import fr.syvator.app.store.MessageStoreKey
import java.time.Instant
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

/**
 * Poll results (J38): the votes sheet (votesFlatMapLatestFunction, as the fragment runs it) lists each
 * question then its voters, a voter the team does
 * not know as "@slug", from the poll message as the chat holds it.
 */
@OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class PollStateViewModelTest {
    private val backend = ChatBackendTChat2()

    @Before
    fun start() {
        backend.start()
        backend.signIn(backend.user("me", "member"), backend.user("bob", "member"))
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun theVotesSheetListsEachQuestionAndItsVoters() {
        val at = Instant.parse("2026-12-01T10:00:00Z")
        val yes = IMessage.Extra.Poll.Question("Yes", listOf(IMessage.Extra.Poll.Question.Vote("bob", at), IMessage.Extra.Poll.Question.Vote("gone", at)))
        val no = IMessage.Extra.Poll.Question("No", emptyList())
        val poll = IMessage.Extra.Poll(allowMultiple = false, expireAt = null, questions = listOf(yes, no))
        val key = MessageStoreKey(TEAM, ChatType.CHAN, "general")
        backend.component.messageStore.get().store.put(key, Messages(init = true, messages = listOf(
            Message(id = "p1", sender = "me", chan = "general", date = at, extra = IMessage.Extra(null, null, null, null, null, poll = poll)),
        )))

        val viewModel = backend.viewModel(PollStateViewModel::class.java)
        // As the sheet builds its rows from the stored message.
        val rows = runBlocking {
            viewModel.messageRepository.getMessageState(key, "p1").map { it?.extra }
                .flatMapLatest { extra -> flow { votesFlatMapLatestFunction(viewModel, TEAM)(this, extra) } }.first()
        }
        assertEquals(
            listOf("vote Yes", "user bob Lbob Fbob", "user null @gone", "vote No"),
            rows.map {
                when (it) {
                    is PollDataItem.FullVote -> "vote ${it.question.label}"
                    is PollDataItem.User -> "user ${it.user?.slug} ${it.label}"
                    else -> it.toString()
                }
            },
        )
        // A message without extra (no poll) gives no rows.
        assertEquals(emptyList<PollDataItem>(), runBlocking { flow { votesFlatMapLatestFunction(viewModel, TEAM)(this, null) }.first() })
    }
}
