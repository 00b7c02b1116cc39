/*
 * Lays out one announcement as a vertical list of items: its title, message, image and link
 * button, each added only when that field is non-null. Nothing is shown while toShow holds null.
 * User scrolling is disabled, so the list moves only through sc, which the caller owns.
 */
package fr.syvator.app.ui.announcement

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.dp
import fr.syvator.app.domain.entities.Announcement
import paddings.plusHorizontal

/**
 * The Scaffold's padding is widened by 16 on both horizontal sides, following the layout
 * direction.
 */
@Composable
internal fun AnnouncementPagerContent(
    sc: LazyListState,
    toShow: State<Announcement?>,
    activity: AnnouncementActivity,
    padding: PaddingValues
) = LazyColumn(
    state = sc,
    modifier = Modifier.fillMaxWidth(),
    contentPadding = padding.plusHorizontal(LocalLayoutDirection.current, 16),
    verticalArrangement = Arrangement.spacedBy(12.dp),
    horizontalAlignment = Alignment.CenterHorizontally,
    userScrollEnabled = false,
    content = {
        toShow.value?.let { announcement ->
            announcement.title?.let { title -> item { AnnouncementTitleItem(title) } }
            // The order of these calls sets the order of the rows, and a null field drops its row
            // without leaving a gap.
            announcement.message?.let { message -> item { AnnouncementTextItem(message) } }
            announcement.image?.let { image -> item { AnnouncementImageItem(image) } }
            announcement.link?.let { link -> item { AnnouncementLinkItem(activity, link) } }
        }
    }
)
