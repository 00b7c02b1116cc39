/*
 * Pairs each reaction with the user whose slug matches the reaction's author, then forwards the
 * resulting history items to the wrapped collector. Output order follows reactions, and a reaction
 * with no matching user keeps a null user.
 */
package app.chat

import fr.syvator.app.domain.entities.FullLightUser
import fr.syvator.app.domain.entities.IMessage
import fr.syvator.app.ui.chat.ReactionHistoryItem
import kotlinx.coroutines.flow.FlowCollector

class ReactionUserMapper<T>(
    val source: FlowCollector<T>,
    val reactions: List<IMessage.Reaction>
) : FlowCollector<List<FullLightUser>> {
    override suspend fun emit(value: List<FullLightUser>) {
        // If several users share a slug, the first one wins; the third argument is always false.
        val mergedList = reactions.map { reaction: IMessage.Reaction ->
            ReactionHistoryItem.FullReaction(
                reaction,
                value.firstOrNull { it.slug == reaction.by },
                false
            )
        }
        @Suppress("UNCHECKED_CAST")
        source.emit(mergedList as T)
    }
}
