package app.chat

import fr.syvator.app.ui.chat.BaseChatViewModel

/**
 * A vote on a poll message, as `ChatActionHandler2`'s reaction kind launches it: option [index] of the
 * poll in message [messageId] of [team], sent through the view model's message repository
 * ([SendVoteCoroutine], as `ChatViewModel.vote` sends it).
 */
internal class ChatUtils(
    private val viewModel: BaseChatViewModel,
    private val team: String,
    private val messageId: String,
    private val index: Int,
) {
    suspend operator fun invoke() {
        SendVoteCoroutine(viewModel, messageId, team, index)
    }
}
