/*
 * Lays out the share button's contents in a row: a share icon, an 8 dp gap, then the share label
 * formatted by teleconsultStringResource with the conference's teleconsult value.
 */
package fr.syvator.app.ui.videoconferencing.details

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.resources.teleconsultStringResource
import fr.syvator.app.R
import fr.syvator.app.domain.entities.VideoConferenceFormatted
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share

class ShareButtonContent(
    private val conference: VideoConferenceFormatted
) {
    @Composable
    operator fun RowScope.invoke() {
        // A null content description leaves the icon without its own accessibility label, so the
        // text beside it describes the button.
        Icon(Icons.Filled.Share, null)
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = teleconsultStringResource(
                R.string.video_conferencing_share_conference_button_label,
                conference.teleconsult
            )
        )
    }
}
