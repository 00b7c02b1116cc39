/*
 * Steps back one announcement, staying at index 0 when already on the first.
 */
package fr.syvator.app.ui.announcement

import kotlinx.coroutines.flow.update

fun AnnouncementViewModel.PreviousAnnouncementAction() {
    announcementsFlow.update {
        it.copy(
            current = if (it.current > 0) it.current - 1 else it.current
        )
    }
}
