/*
 * Wraps an organized message for chat display: every IOrganizedMessage member is delegated to the
 * source, and the sender, tracked-user and vote flows, pin tooltip, nicknames and current flag are
 * added alongside.
 */
package fr.syvator.app.domain.entities.chat

import filters.ConstantFilter
import fr.syvator.app.domain.entities.FullUser
import fr.syvator.app.domain.entities.IAggregatedLightUser
import fr.syvator.app.domain.entities.IMessage
import fr.syvator.app.domain.entities.IOrganizedMessage
import kotlinx.coroutines.flow.Flow
import app.text.StringResource

data class ChatMessage(
    private val source: IOrganizedMessage,
    val senderUser: FullUser?,
    val trackUsers: Flow<List<IAggregatedLightUser>>,
    val pinTooltip: Flow<StringResource>?,
    val nicknames: Nicknames,
    val isCurrent: Boolean,
    val trackVotes: Flow<ConstantFilter<IAggregatedLightUser>>
) : IOrganizedMessage by source {
    /**
     * Pairs the name (displayAs label before the sender's label) with the first non-null of
     * message text, extra title or attachment filename; either side may be null.
     */
    val replyTitle
        get() = (source.displayAs?.label ?: senderUser?.label) to (source.message?.message
            ?: source.extra?.title
            ?: source.attachment?.filename)

    /**
     * Only a null message text falls back to the title or filename, so an empty text stays empty;
     * a missing sender gives an empty name.
     */
    fun toReply(): IMessage.Reply =
        IMessage.Reply(
            source.extra?.preview,
            senderUser?.label.orEmpty(),
            // Message text is cut to at most 201 characters
            source.message?.message?.let { it.slice(0 until minOf(it.length, 201)) } ?: source.extra?.title
                ?: source.attachment?.filename.orEmpty(),
            "message",
            source.id,
            source.date
        )
}
