package fr.syvator.app.domain.entities

import results.AppError

/**
 * The messages of one chat as the store holds them: oldest first, as MessageStore.mergeMessages
 * sorts them, with the paging state of the last load.
 */
data class Messages(
    override val init: Boolean = false,
    override val messages: List<Message> = emptyList(),
    override val hasMore: IMessages.HasMore = IMessages.HasMore(),
    override val direction: IMessages.Direction? = null,
    override val loading: Boolean = false,
    override val error: AppError? = null,
    override val lastReadMessage: Message? = null,
) : IMessages {
    /**
     * Temp messages are dated a day ahead until the server answers, so they never anchor a load.
     */
    override val mostRecentMessage: Message?
        get() = messages.lastOrNull { !it.isTempMessage() }

    override val oldestMessage: Message?
        get() = messages.firstOrNull { !it.isTempMessage() }

    /** The message with [id] (or [Message.internalId], which outlasts the sent id swap), if loaded. */
    fun findBy(id: String): Message? = messages.firstOrNull { it.id == id || it.internalId == id }

    /**
     * Whether more messages can be loaded in [direction]; a load around a date is always allowed.
     */
    fun hasMore(direction: IMessages.Direction): Boolean = when (direction) {
        IMessages.Direction.AFTER -> hasMore.after
        IMessages.Direction.BEFORE -> hasMore.before
        IMessages.Direction.AROUND -> true
    }
}
