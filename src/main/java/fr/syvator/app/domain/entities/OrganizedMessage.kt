/*
 * Pairs a source message with display flags and track data, and every IMessage member is delegated
 * to that source.
 */
package fr.syvator.app.domain.entities

data class OrganizedMessage(
    val source: IMessage,
    override val displayDate: Boolean,
    override val displayUser: Boolean,
    override val tracks: List<TrackConversation>,
    override val tracksOverflow: Int,
) : IOrganizedMessage, IMessage by source
