package app.repository

import fr.syvator.app.domain.entities.Message
import fr.syvator.app.domain.entities.track.MarkAsReadResponse
import fr.syvator.app.store.MessageStoreKey
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking
import fr.syvator.app.navigation.ChatType

internal suspend fun markAsRead(
    repository: TrackRepository,
    messageKey: MessageStoreKey,
): MarkAsReadResponse? {
    // With no API for the team, or no last read message in the answer, the read mark stays as it is.
    val api = repository.findApi(messageKey.team)
    val markTrackAsResult = api?.markTrackAsRead(messageKey.type.value, messageKey.slug)
    val lastReadMessage: Message? = markTrackAsResult?.lastReadMessage
    val store = if (messageKey.type == ChatType.CHAN) repository.dataSource.chanTracks else repository.dataSource.userTracks
    // Move the chat's read mark to the last read message; nothing is left unread before it.
    if (lastReadMessage != null) {
        store.update(messageKey.toTeamStoreKey()) { track ->
            track?.copy(_lastRead = lastReadMessage.date, lastRead = lastReadMessage.date, unreadPrimary = 0)
        }
    }
    return markTrackAsResult
}
