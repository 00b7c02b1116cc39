/*
 * Renders a conference's status text as one lazy list item, and uses no part of the item scope.
 */
package fr.syvator.app.ui.videoconferencing.details

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import fr.syvator.app.domain.entities.VideoConferenceFormatted

/** The conference's status line (ConferenceStatusText). Serves app.support.DetailsLazyColumnContent. */
data class ConferenceDetailsItem(val conference: VideoConferenceFormatted) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        ConferenceStatusText(conference)
    }
}
