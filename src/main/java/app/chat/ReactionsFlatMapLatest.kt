package app.chat

import fr.syvator.app.domain.entities.IMessage
import fr.syvator.app.ui.chat.ReactionModalViewModel
import kotlinx.coroutines.flow.FlowCollector

// Body of the flatMapLatest transform used by ReactionModalViewModel.getReactions
suspend fun <T> reactionsFlatMapLatest(
    receiver: FlowCollector<T>,
    reactions: List<IMessage.Reaction>,
    viewModel: ReactionModalViewModel,
    messageId: String,
) {
    // User ids keep reaction order and any duplicates, because map does no filtering.
    val userIds = reactions.map { it.by }
    val usersFlow = viewModel.userRepository.getUsers(messageId, userIds)
    // Suspends until the users flow completes.
    usersFlow.collect(ReactionUsersCollector(receiver, reactions))
}
