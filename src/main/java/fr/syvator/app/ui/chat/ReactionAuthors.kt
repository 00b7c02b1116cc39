package fr.syvator.app.ui.chat

import fr.syvator.app.domain.entities.IMessage
import fr.syvator.app.store.TeamStoreKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

/**
 * The reactions of one message, in their order, each with its author as a light user of [team]
 * (null while the author is not known locally). Emits again whenever one of the authors changes;
 * dates are shown (hideDate false).
 */
fun BaseChatViewModel.getAllReactionWithAuthorForOneMessage(
    team: String,
    messageReactions: List<IMessage.Reaction>,
): Flow<List<ReactionHistoryItem.FullReaction>> {
    if (messageReactions.isEmpty()) return flowOf(emptyList())
    val items = messageReactions.map { reaction ->
        userRepository.getFullLightUserFlow(TeamStoreKey(team, reaction.by))
            .map { user -> ReactionHistoryItem.FullReaction(reaction, user, hideDate = false) }
    }
    return combine(items) { it.toList() }
}
