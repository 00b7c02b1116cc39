/*
 * Wraps the bottom bar in a Material Surface, so the bar takes the theme's surface background and
 * content colour.
 */
package fr.syvator.app.ui.announcement

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

@Composable
internal fun AnnouncementScaffold(
    progress: State<Float>,
    activity: AnnouncementActivity,
    uiState: State<AnnouncementViewModel.State>
) = Surface {
    AnnouncementBottomBarContent(progress, activity, uiState)
}
