/*
 * Builds the read-only conference list: a title item first, then content chosen by the status of
 * detailsState.conference. Running shows an optional join button, running info and invitations.
 * Scheduled shows the status text and invitations. Terminated shows an info toast and terminated
 * invitation rows. The invitations section is an extension from the fragment, called with the
 * fragment as receiver.
 */
package app.support

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.platform.UriHandler
import fr.syvator.app.domain.entities.VideoConferenceFormatted
import fr.syvator.app.domain.entities.search.request.VideoConferencingStatus
import fr.syvator.app.ui.videoconferencing.details.ViewState
import fr.syvator.app.ui.videoconferencing.details.VideoConferencingReadOnlyMBSFragment
import fr.syvator.app.ui.videoconferencing.details.runningInfo
import androidx.compose.ui.unit.dp

class StatusLazyColumnContent(val detailsState: ViewState, val fragment: VideoConferencingReadOnlyMBSFragment, val conference: VideoConferenceFormatted, val items: List<Any>, val navigator: UriHandler) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        val conference = conference
        lazyColumn.item { TitleItemContent(conference)(this) }
        // Status is read from detailsState.conference, while the title and buttons use the
        // separate conference parameter. A null state conference leaves only the title.
        when (detailsState.conference?.status) {
            VideoConferencingStatus.Running -> {
                val runningInfo = detailsState.runningInfo
                runningInfo?.namedUrl?.let {
                    lazyColumn.item { ActionButtonItem(navigator, it, conference)(this) }
                }
                runningInfo?.also { lazyColumn.runningInfo(it, 0.dp) }
                with(fragment) { lazyColumn.invitationsSection(conference, detailsState) }
            }

            VideoConferencingStatus.Scheduled -> {
                lazyColumn.item { StatusItemContent(detailsState)(this) }
                with(fragment) { lazyColumn.invitationsSection(conference, detailsState) }
            }

            VideoConferencingStatus.Terminated -> {
                lazyColumn.item { TerminatedToastItem(conference)(this) }
                // Rows are built from items with null keys, so identity is position. They do not
                // come from the invitations section used by the other statuses.
                lazyColumn.items(items.size, null, IndexedContentType(NullInvokeLambda, items), TerminatedInvitationItem(items))
            }

            null -> Unit
        }
    }
}
