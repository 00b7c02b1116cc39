/*
 * Shows the join-conference button label, formatted by teleconsultStringResource with the
 * conference's teleconsult value.
 */
package fr.syvator.app.ui.videoconferencing.details

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.resources.teleconsultStringResource
import fr.syvator.app.R
import fr.syvator.app.domain.entities.VideoConferenceFormatted

class JoinButtonLabel(
    private val conference: VideoConferenceFormatted
) {
    @Composable
    operator fun RowScope.invoke() {
        Text(text = teleconsultStringResource(
            R.string.video_conferencing_join_conference_button_label,
            conference.teleconsult
        ))
    }
}
