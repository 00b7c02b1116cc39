/*
 * Wraps ShareButtonContent for the conference in a material3 Button as a lazy list item. The click
 * only runs the handler it is given and sends no action of its own.
 */
package fr.syvator.app.ui.videoconferencing.details

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Button
import androidx.compose.runtime.Composable
import fr.syvator.app.domain.entities.VideoConferenceFormatted

/**
 * The share button (ShareButtonContent's icon and label) that runs [onClick]. Serves
 * app.support.ConferenceDetailsLazyColumn.
 */
data class ShareButtonItem(val onClick: () -> Unit, val conference: VideoConferenceFormatted) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        Button(onClick = onClick) {
            with(ShareButtonContent(conference)) { invoke() }
        }
    }
}
