/*
 * Draws the announcement screen's top bar with a title and a close button that finishes the given
 * activity.
 */
package fr.syvator.app.ui.announcement

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import announcement.AnnouncementComposables
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopBarContent(activity: AnnouncementActivity) {
    TopAppBar(
        title = AnnouncementComposables.appBarTitle,
        navigationIcon = {
            androidx.compose.material3.IconButton(
                onClick = remember(activity) { activity::finish },
                content = AnnouncementComposables.closeIcon,
            )
        }
    )
}
