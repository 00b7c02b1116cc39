package app.chat

import fr.syvator.app.domain.entities.TrackConversation

/**
 * Maps a conversation list against a conversation's track and returns the result
 * (PrescriptionSeriesHandler's last kind).
 */
fun interface ConversationListMapper {
    fun map(conversations: List<*>, track: TrackConversation): Any?
}
