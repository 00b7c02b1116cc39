package fr.syvator.app.domain.entities

/**
 * The stored messages of a chat, organized for display; [message] is the conversation's last read
 * message, which the tracks of the chat report.
 */
data class OrganizedMessages(
    val source: IMessages,
    override val messages: List<IOrganizedMessage>,
    val message: Message?,
) : IOrganizedMessages, IMessages by source {
    override val lastReadMessage: IMessage?
        get() = message
}
