/*
 * Attaches each other user's read position to a date-sorted list of organized messages, caps the
 * tracks shown, and returns a copy carrying the given message. Each conversation's last-read date
 * is binary-searched, and the conversation is appended to the tracks of the matching message or of
 * the latest earlier one.
 */
package app.repository

import fr.syvator.app.domain.entities.IExtra
import fr.syvator.app.domain.entities.Message
import fr.syvator.app.domain.entities.OrganizedMessage
import fr.syvator.app.domain.entities.OrganizedMessages
import fr.syvator.app.domain.entities.TrackConversation
import fr.syvator.app.domain.entities.setPollCurrentUser

internal fun organizedMessagesMerge(
    messages: OrganizedMessages,
    conversations: List<TrackConversation>?,
    message: Message?,
    currentUser: String?,
): OrganizedMessages {
    val messagesAndTracks = messages.messages.toMutableList()
    conversations.orEmpty().forEach { conversation ->
        if (conversation.user != currentUser) {
            // Messages are sorted by date: find where the conversation's last read falls
            val idx = messagesAndTracks.binarySearch { it.date.compareTo(conversation.lastRead) }
            // An idx of -1 means lastRead falls before every message, so no message gets the
            // track.
            if (idx != -1) {
                if (idx >= 0) {
                    val originalMessage = messagesAndTracks[idx] as OrganizedMessage
                    // On an exact match, the track is dropped if the list's last message came from
                    // that conversation's user.
                    if (messagesAndTracks.lastOrNull()?.sender != conversation.user) {
                        messagesAndTracks[idx] = originalMessage.copy(tracks = originalMessage.tracks + conversation)
                    }
                } else {
                    // When there is no match, -idx-2 is the message just before the insertion
                    // point: dates [1,3,5] with lastRead 4 give idx -3 and index 1.
                    val nextMessage = messagesAndTracks.getOrNull(-idx - 2) as? OrganizedMessage
                    if (nextMessage != null) {
                        messagesAndTracks[-idx - 2] = nextMessage.copy(tracks = nextMessage.tracks + conversation)
                    }
                }
            }
        }
    }
    for (i in messagesAndTracks.indices) {
        val iMessages = messagesAndTracks[i]
        if (iMessages is OrganizedMessage) {
            // Polls pass through here even with few tracks, so that setPollCurrentUser still runs
            // on them.
            if (iMessages.tracks.size > 10 ||
                iMessages.extra?.type == IExtra.Type.POLL
            ) {
                // Beyond 10 tracks only the first 9 are kept, the rest is counted as hidden
                messagesAndTracks[i] = (
                    if (iMessages.tracks.size > 10) {
                        iMessages.copy(
                            tracks = iMessages.tracks.take(9),
                            tracksOverflow = iMessages.tracks.size - 9,
                        )
                    } else {
                        iMessages
                    }
                    ).setPollCurrentUser(currentUser)
            }
        }
    }
    return messages.copy(messages = messagesAndTracks, message = message)
}
