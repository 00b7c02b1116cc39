/*
 * Message with display flags, conversation tracks and a count of overflowing tracks.
 */
package fr.syvator.app.domain.entities

interface IOrganizedMessage : IMessage {
    val displayDate: Boolean
    val displayUser: Boolean
    val tracks: List<TrackConversation>
    val tracksOverflow: Int
}
