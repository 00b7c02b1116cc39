/*
 * Builds the items of a conference details list in a fixed order: header, then the join button and
 * running info when present, then editable description, title and date fields for scheduled
 * conferences only. After those come participants, a share button, a schedule section for
 * scheduled conferences and a trailing insets item. Conference status and the presence of
 * actionState decide which blocks appear. The date, time and setter states are handed to items
 * unread, so this builder does not recompose on their values.
 */
package app.support

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.platform.UriHandler
import app.compose.addItem
import app.compose.addItems
import fr.syvator.app.domain.entities.VideoConferenceFormatted
import fr.syvator.app.domain.entities.search.request.VideoConferencingStatus
import fr.syvator.app.ui.videoconferencing.details.ConferenceHeaderItem
import fr.syvator.app.ui.videoconferencing.details.DateTimeSelectorItem
import fr.syvator.app.ui.videoconferencing.details.DescriptionTextItem
import fr.syvator.app.ui.videoconferencing.details.InvitationRowItem
import fr.syvator.app.ui.videoconferencing.details.JoinConferenceButtonItem
import fr.syvator.app.ui.videoconferencing.details.ScheduleSectionItem
import fr.syvator.app.ui.videoconferencing.details.ShareButtonItem
import fr.syvator.app.ui.videoconferencing.details.TitleTextItem
import fr.syvator.app.ui.videoconferencing.details.ViewState
import fr.syvator.app.ui.videoconferencing.details.WindowInsetsItem
import fr.syvator.app.ui.videoconferencing.details.addRunningInfoItems

/**
 * States are shared by reference between items. startDateState feeds both DescriptionTextItem and
 * ScheduleSectionItem, endDateState feeds TitleTextItem and ScheduleSectionItem, and timeState
 * feeds the selector and the schedule section. onJoin goes to both the invitation rows and the
 * schedule section.
 */
class ConferenceDetailsLazyColumn(val conference: VideoConferenceFormatted, val actionState: ViewState.RunningInfo?, val invitationItems: List<Any>, val navigator: UriHandler, val startDateState: MutableState<Any?>, val endDateState: MutableState<Any?>, val dateSetter: MutableState<Any?>, val timeState: State<Any?>, val attendees: List<Any>, val onJoin: (Any?) -> Unit, val onCancel: () -> Unit, val canEdit: Boolean, val padding: PaddingValues) : (LazyListScope) -> Unit {
  override fun invoke(lazyColumn: LazyListScope) {
    val conference = conference
    lazyColumn.addItem(ConferenceHeaderItem(conference))
    // The join button needs both a Running status and a non-null namedUrl. A running conference
    // without a url gets no button but can still get running info.
    if (conference.status == VideoConferencingStatus.Running && actionState != null) {
      actionState.namedUrl?.let {
        lazyColumn.addItem(JoinConferenceButtonItem(navigator, it, conference))
      }
    }
    // Running info is added whenever actionState is non-null, whatever the status.
    actionState?.also { lazyColumn.addRunningInfoItems(it, 16) }
    if (conference.status == VideoConferencingStatus.Scheduled) {
      lazyColumn.addItem(DetailsComposableSingletons.descriptionHeader)
      lazyColumn.addItem(DescriptionTextItem(startDateState))
      lazyColumn.addItem(DetailsComposableSingletons.titleHeader)
      lazyColumn.addItem(TitleTextItem(endDateState))
      lazyColumn.addItem(DetailsComposableSingletons.dateTimeHeader)
      lazyColumn.addItem(DateTimeSelectorItem(dateSetter, timeState))
    }
    lazyColumn.addItem(DetailsComposableSingletons.participantsHeader)
    // The choice looks at conference.invitations, but the rows come from invitationItems. If the
    // first is non-empty and the second empty, the header is followed by neither rows nor the
    // placeholder.
    if (!(conference.invitations.isEmpty()))
      lazyColumn.addItems(invitationItems, InvitationRowItem(onJoin, attendees))
    else
      lazyColumn.addItem(DetailsComposableSingletons.noInvitationsContent)
    lazyColumn.addItem(ShareButtonItem(onCancel, conference))
    // Scheduled conferences get the schedule section after the share button. Every other status
    // ends with the share button.
    if (conference.status == VideoConferencingStatus.Scheduled) {
      lazyColumn.addItem(ScheduleSectionItem(onJoin, canEdit, timeState, conference, endDateState, startDateState))
    }
    // Added last, so the insets padding sits below every other entry.
    lazyColumn.item(content = WindowInsetsItem(padding))
  }
}
