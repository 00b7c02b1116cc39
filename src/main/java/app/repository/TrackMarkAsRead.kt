package app.repository

import fr.syvator.app.domain.entities.Message
import fr.syvator.app.domain.entities.track.MarkAsReadResponse
import fr.syvator.app.store.MessageStoreKey
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.runBlocking

internal suspend fun markAsRead(
    repository: TrackRepository,
    messageKey: MessageStoreKey,
): MarkAsReadResponse? {
    // With no API for the team, the result is null and the state below is still set to null.
    val api = repository.findApi(messageKey.teamId)
    val markTrackAsResult = api?.markTrackAsRead(messageKey.roomKey.id, messageKey.messageId)
    val lastReadMessage: Message? = markTrackAsResult?.lastReadMessage
    val store = repository.dataSource.messages
    // Publish the last read message on the key's state, then persist it; storage failures are ignored
    val state: MutableStateFlow<Message?> = runBlocking(EmptyCoroutineContext) { store.getState(messageKey) }
    state.update { lastReadMessage }
    runCatching {
        // A null last read message fails this cast, so the save is skipped and the stored value
        // stays unchanged.
        store.values[messageKey] = lastReadMessage as Message
        store.save()
    }
    return markTrackAsResult
}
