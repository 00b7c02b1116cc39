package app.core

import app.repository.markAsRead
import fr.syvator.app.store.MessageStoreKey
import kotlinx.coroutines.delay
import app.sidebar.SideBarViewModel as ConversationTracker
import results.Outcome

suspend fun ConversationTracker.MarkReadOnRouteChangeJob(
    key: MessageStoreKey,
) {
    // Cancelling the calling coroutine during this 250 ms wait skips both mark-read calls.
    delay(250)
    // Mark read in the track repository.
    val trackResult = trackRepository.run {
        runInDispatcher { markAsRead(this, key) }
    }

    // Only on success, also mark the key as read in the unread repository.
    if (trackResult is Outcome.OutcomeSuccess<*>) {
        unreadRepository.markAsRead(key)
    }
}
