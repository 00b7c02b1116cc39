/*
 * Renders the notice and renew button for a terminated conference as one lazy list item. The
 * notice text is chosen from the conference's teleconsult flag. The button hands a
 * RenewTeleconsult action carrying the conference's slug to the given callback, which decides what
 * renewing does.
 */
package fr.syvator.app.ui.videoconferencing.details

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.resources.teleconsultStringResource
import designsystem.InfoToast
import fr.syvator.app.R
import fr.syvator.app.domain.entities.VideoConferenceFormatted

/**
 * The terminated conference's notice and its renew button, which sends RenewTeleconsult through
 * [onAction] (as DetailsList). Serves app.support.DetailsLazyColumnContent.
 */
data class ConferenceActionsItem(val onAction: (Any?) -> Unit, val conference: VideoConferenceFormatted) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        Column {
            InfoToast(
                teleconsultStringResource(R.string.video_conferencing_terminated_toast_info, conference.teleconsult)
            )
            // The button is labelled with the platform's OK string, and the action carries only
            // the slug.
            Button(onClick = { onAction(ViewAction.RenewTeleconsult(conference.slug)) }) {
                Text(stringResource(android.R.string.ok))
            }
        }
    }
}
