/*
 * Draws the announcement screen's bottom bar: a row with a back button, a centred "n of total"
 * label and a button that marks the shown announcement as read, then a thin bar filled in
 * proportion to progress. Both buttons call the activity's view model. The label and the back
 * button's enabled flag read uiState, so they update on each recomposition.
 */
package fr.syvator.app.ui.announcement

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import fr.syvator.app.R
import announcement.AnnouncementComposables.backIcon
import announcement.AnnouncementComposables.menuIcon

@Composable
internal fun AnnouncementBottomBarContent(
    progress: State<Float>,
    activity: AnnouncementActivity,
    uiState: State<AnnouncementViewModel.State>
) {
    // Only horizontal and bottom system-bar insets are applied, so the row stays clear of the
    // navigation bar.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier =
        Modifier.windowInsetsPadding(
            WindowInsets.systemBars.only(WindowInsetsSides.Horizontal + WindowInsetsSides.Bottom)
        ),
        horizontalArrangement = Arrangement.Start
    ) {
        val viewModel = activity.viewModel
        // The back button is disabled on the first announcement, where current is 0.
        IconButton(onClick = viewModel::navigateToPrevious, enabled = uiState.value.current > 0) { backIcon() }
        // The plural form is chosen by the list size, and the arguments are the one-based position
        // and the size: current 2 of 5 announcements gives 3 and 5.
        Text(
            text = pluralStringResource(
                R.plurals.announcement_activity_bottom_bar_label,
                uiState.value.announcements.size,
                uiState.value.current + 1,
                uiState.value.announcements.size
            ),
            modifier = Modifier.weight(1f),
            textAlign = TextAlign.Center
        )
        // This button stays enabled at every position, including the last one.
        IconButton(
            onClick = viewModel::markAsRead
        ) { menuIcon() }
    }
    // Progress indicator
    Canvas(
        modifier = Modifier
            .fillMaxWidth()
            .height(4.dp)
    ) {
        // The filled width is the canvas width times progress: 0.25 on a 400 px canvas fills 100
        // px.
        drawRect(color = Color.Gray, size = Size(size.width * progress.value, size.height))
    }
}
