/*
 * Moves to the next announcement and records each shown slug in pendingIds. On the last
 * announcement it launches the finish step for the current account instead of moving.
 */
package fr.syvator.app.ui.announcement

import androidx.lifecycle.viewModelScope
import announcement.OnFinishContinuation
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

fun AnnouncementViewModel.NextAnnouncementAction() {
    val current = announcementsFlow.value.current
    val announcements = announcementsFlow.value.announcements
    // Expects current to be a valid index; an empty list would throw here.
    val slug = announcements[current].slug
    pendingIds.add(slug)
    if (current == announcements.lastIndex) {
        accountDataSource.currentAccount()?.slug?.let { accountSlug ->
            viewModelScope.launch { OnFinishContinuation(accountSlug) }
        }
    } else {
        announcementsFlow.update {
            it.copy(
                current = it.current + 1
            )
        }
    }
}
