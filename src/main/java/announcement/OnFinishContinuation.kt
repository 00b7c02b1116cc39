/*
 * Passes text and a snapshot of pendingIds to withExcluded in the account config store, then marks
 * pendingIds seen and emits one event.
 */
package announcement

import fr.syvator.app.ui.announcement.AnnouncementViewModel

suspend fun AnnouncementViewModel.onFinish(text: String) {
    val repository = dataStoreHelper
    val ids = pendingIds.toList()
    repository.accountConfigDataStore.updateData {
        it.withExcluded(text, ids)
    }
    announcementStore.markSeen(pendingIds)
    eventChannel.emit(Unit)
}
