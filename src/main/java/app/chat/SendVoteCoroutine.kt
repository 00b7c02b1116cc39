/*
 * Sends a poll vote for one answer through the view model's message repository, running the API
 * call via JsonMapper.runInDispatcher.
 */
package app.chat

import app.repository.JsonMapper
import app.repository.apiSendVoteToMessage
import fr.syvator.app.ui.chat.BaseChatViewModel

internal suspend fun SendVoteCoroutine(
    viewModel: BaseChatViewModel,
    pollId: String,
    answer: String,
    voteIndex: Int)
{
    val interactor = viewModel.messageRepository
    // The call's result is not used, so the caller gets no success or failure signal from this
    // function.
    JsonMapper.runInDispatcher(interactor, { apiSendVoteToMessage(interactor, answer, pollId, voteIndex) })
}
