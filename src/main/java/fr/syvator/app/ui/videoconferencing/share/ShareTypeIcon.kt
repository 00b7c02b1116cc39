/*
 * Picks a filled Material icon for each share type. The when is exhaustive over all four values,
 * so adding a type won't compile until it gets an icon.
 */
package fr.syvator.app.ui.videoconferencing.share

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Group
import androidx.compose.material.icons.filled.Person
import androidx.compose.material.icons.filled.PersonOutline
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import fr.syvator.app.ui.videoconferencing.VideoConferencingShareType
import androidx.compose.material.icons.filled.PersonalInjury

@Composable
fun ShareTypeIcon(shareType: VideoConferencingShareType) {
    // The null content description leaves the icon without its own accessibility label.
    Icon(
        when (shareType) {
            VideoConferencingShareType.PandalabUser -> Icons.Filled.Person
            VideoConferencingShareType.PandalabGroup -> Icons.Filled.Group
            VideoConferencingShareType.ExternalUser -> Icons.Filled.PersonOutline
            VideoConferencingShareType.Patient -> Icons.Filled.PersonalInjury
        }, null
    )
}
