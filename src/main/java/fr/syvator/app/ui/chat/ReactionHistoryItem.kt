/*
 * Rows of the reaction history list: a title, a reaction with optional user and a date-hiding
 * flag, or an empty placeholder.
 */
package fr.syvator.app.ui.chat

import fr.syvator.app.domain.entities.FullLightUser
import fr.syvator.app.domain.entities.IMessage

sealed class ReactionHistoryItem {

    data class Title(val text: String) : ReactionHistoryItem()

    data class FullReaction(
        val reaction: IMessage.Reaction,
        val user: FullLightUser?,
        val hideDate: Boolean
    ) : ReactionHistoryItem()

    data object Empty : ReactionHistoryItem()

}
