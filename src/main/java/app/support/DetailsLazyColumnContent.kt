/*
 * Fills a conference details list with title, details and actions items, then the leading items,
 * an invitations section and an optional report section. The invitation rows are laid out by
 * index, with InvitationContentType and InvitationItemContent both holding the same list.
 */
package app.support

import androidx.compose.foundation.lazy.LazyListScope
import app.compose.addItem
import app.compose.addItems
import app.ui2.AttachmentOpener
import fr.syvator.app.domain.entities.VideoConferenceFormatted
import fr.syvator.app.ui.videoconferencing.details.ConferenceActionsItem
import fr.syvator.app.ui.videoconferencing.details.ConferenceDetailsItem
import fr.syvator.app.ui.videoconferencing.details.ConferenceTitleItem
import fr.syvator.app.ui.videoconferencing.details.InvitationContentType
import fr.syvator.app.ui.videoconferencing.details.InvitationItemContent
import fr.syvator.app.ui.videoconferencing.details.RapportButtonItem

class DetailsLazyColumnContent(val leadingItems: List<Any>, val invitations: List<Any>, val conference: VideoConferenceFormatted, val onAction: (Any?) -> Unit, val reportOpener: AttachmentOpener) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        val conference = conference
        lazyColumn.addItem(ConferenceTitleItem(conference))
        lazyColumn.addItem(ConferenceDetailsItem(conference))
        lazyColumn.addItem(ConferenceActionsItem(onAction, conference))
        lazyColumn.addItems(leadingItems, DetailsComposableSingletons.leadingItemContent)
        // Only the header depends on emptiness. The items call below always runs and adds no rows
        // when the size is 0.
        if (invitations.isNotEmpty()) {
            lazyColumn.addItem(DetailsComposableSingletons.invitationsSectionHeader)
        }
        // A null key makes each row's identity its position.
        lazyColumn.items(invitations.size, null, InvitationContentType(invitations), InvitationItemContent(invitations))
        // Copied to a local so the null check smart-casts it for RapportButtonItem.
        val rapportUrl = conference.rapportUrl
        if (rapportUrl != null) {
            lazyColumn.addItem(DetailsComposableSingletons.reportSectionHeader)
            lazyColumn.item(content = RapportButtonItem(reportOpener, rapportUrl))
        }
    }
}
