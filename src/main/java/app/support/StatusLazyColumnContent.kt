package app.support

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.platform.UriHandler
import fr.syvator.app.domain.entities.VideoConferenceFormatted
import fr.syvator.app.domain.entities.search.request.VideoConferencingStatus
import fr.syvator.app.ui.videoconferencing.details.ViewState
import fr.syvator.app.ui.videoconferencing.details.VideoConferencingReadOnlyMBSFragment
import fr.syvator.app.ui.videoconferencing.details.addRunningInfoItems

/**
 * Builds the read-only list. The title is always the first item.
 */
class StatusLazyColumnContent(val detailsState: ViewState, val fragment: VideoConferencingReadOnlyMBSFragment, val conference: VideoConferenceFormatted, val items: List<Any>, val navigator: UriHandler) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        val conference = conference
        lazyColumn.item(content = TitleItemContent(conference))
        // The branch follows the status of the conference inside detailsState, not the conference
        // parameter.
        when (detailsState.conference.status) {
            VideoConferencingStatus.Running -> {
                val runningInfo = detailsState.runningInfo
                // The join button needs a named URL. Running info without one still adds its own
                // items below.
                runningInfo?.namedUrl?.let {
                    lazyColumn.item(content = ActionButtonItem(navigator, it, conference))
                }
                runningInfo?.also { lazyColumn.addRunningInfoItems(it, 0) }
                fragment.renderInvitations(lazyColumn, conference, detailsState)
            }

            VideoConferencingStatus.Scheduled -> {
                lazyColumn.item(content = StatusItemContent(detailsState))
                fragment.renderInvitations(lazyColumn, conference, detailsState)
            }

            VideoConferencingStatus.Terminated -> {
                lazyColumn.item(content = TerminatedToastItem(conference))
                // Terminated conferences show the toast and list the passed items directly,
                // instead of going through the fragment's invitation rendering.
                lazyColumn.items(items.size, null, IndexedContentType(NullInvokeLambda, items), TerminatedInvitationItem(items))
            }
        }
    }
}
