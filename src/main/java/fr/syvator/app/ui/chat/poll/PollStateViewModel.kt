package fr.syvator.app.ui.chat.poll

import app.chat.BaseChatViewModel
import app.navigation2.Router
import app.repository.ChanRepository
import app.repository.MessageRepository
import app.repository.UserRepository
import app.storage.AppModalManager
import app.ui2.EventDispatcher
import fr.syvator.app.domain.entities.IMessage
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import poll.PollState

class PollStateViewModel(
    chanRepository: ChanRepository,
    router: Router,
    userRepository: UserRepository,
    modalManager: AppModalManager,
    val messageRepository: MessageRepository
) : BaseChatViewModel(router, chanRepository, userRepository),
    EventDispatcher<PollEvent> {

    /**
     * Starts from a default PollState; only RetryLoadDetails changes it here.
     */
    private val state = MutableStateFlow(PollState())

    override fun dispatch(event: PollEvent) {
        when (event) {
            is PollEvent.OnModalClosed -> {}
            PollEvent.RetryLoadDetails -> {
                // Only sets initLoading when no load is running, so repeated retries change
                // nothing.
                if (!state.value.initLoading) {
                    state.update { it.copy(initLoading = true) }
                }
            }
        }
    }

    /**
     * The rows of the votes sheet: each question, then one row per vote with its voter (looked up
     * in the team; an unknown voter shows as "@slug") and the date. No poll gives one empty row.
     */
    suspend fun buildVoteItems(poll: IMessage.Extra.Poll?, team: String): List<PollDataItem> {
        if (poll == null) return listOf(PollDataItem.Empty)
        val voters = poll.questions.flatMap { question -> question.votes.map { it.by } }.distinct()
        val users = userRepository.getFullLightUsers(team, voters).first()
        return poll.questions.flatMap { question ->
            listOf<PollDataItem>(PollDataItem.FullVote(question)) + question.votes.map { vote ->
                val user = users.firstOrNull { it.slug == vote.by }
                PollDataItem.User(user, user?.label ?: "@${vote.by}", vote.at)
            }
        }
    }
}
