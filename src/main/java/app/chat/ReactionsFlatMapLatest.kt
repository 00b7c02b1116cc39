/*
 * Turns one reactions list into a flow of their users. It takes the user id of every reaction and
 * asks the user repository for those users in the given team. Each emitted result is then
 * forwarded to receiver through ReactionUserMapper, together with the original reactions.
 */
package app.chat

import fr.syvator.app.domain.entities.IMessage
import fr.syvator.app.ui.chat.BaseChatViewModel as ReactionModalViewModel
import app.chat.ReactionUserMapper as ReactionUsersCollector
import kotlinx.coroutines.flow.FlowCollector

// Body of the flatMapLatest transform used by ReactionModalViewModel.getReactions
suspend fun <T> reactionsFlatMapLatest(
    receiver: FlowCollector<T>,
    reactions: List<IMessage.Reaction>,
    viewModel: ReactionModalViewModel,
    team: String,
) {
    val userIds = reactions.map { it.by }
    val usersFlow = viewModel.userRepository.getFullLightUsers(team, userIds)
    // collect suspends until the users flow completes, or until flatMapLatest cancels it when a
    // new reactions list arrives.
    usersFlow.collect(ReactionUsersCollector(receiver, reactions))
}
