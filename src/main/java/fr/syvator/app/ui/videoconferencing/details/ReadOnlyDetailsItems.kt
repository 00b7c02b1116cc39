package fr.syvator.app.ui.videoconferencing.details

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.UriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import app.support.StatusLazyColumnContent
import app.videoconference.VcInvitationItem
import fr.syvator.app.R
import fr.syvator.app.domain.entities.VideoConferenceFormatted
import invitation.InvitationItemRow
import theme.LocalSpacing

/**
 * One item whose [content] is padded horizontally by the theme's screen padding. Serves
 * VideoConferenceDetailsKt (ConferenceDetailsContent, DetailsList).
 */
fun LazyListScope.itemWithPadding(content: @Composable () -> Unit) {
    item {
        Column(Modifier.fillMaxWidth().padding(horizontal = LocalSpacing.current.screenPadding)) {
            content()
        }
    }
}

/**
 * One padded item (as [itemWithPadding]) per element of [items]. Serves VideoConferenceDetailsKt's
 * ConferenceDetailsContent (the invitation rows).
 */
fun <T> LazyListScope.itemsWithPadding(items: List<T>, itemContent: @Composable (T) -> Unit) {
    items.forEach { element -> itemWithPadding { itemContent(element) } }
}

/**
 * The read-only details list: app.support.StatusLazyColumnContent, which builds
 * it by the status of [state]'s conference. Serves VideoConferencingDetailsContent.
 */
fun LazyListScope.conferenceDetailsItems(
    state: ViewState,
    fragment: VideoConferencingReadOnlyMBSFragment,
    conference: VideoConferenceFormatted,
    items: List<AnnotatedString>,
    navigator: UriHandler,
) {
    StatusLazyColumnContent(state, fragment, conference, items, navigator)(this)
}

/** The invitation section's title. Serves VideoConferencingReadOnlyMBSFragment.invitationsSection. */
@Composable
fun InvitationsHeader() {
    Text(
        text = stringResource(R.string.video_conferencing_details_invitations_label),
        style = MaterialTheme.typography.titleMedium,
        modifier = Modifier.padding(top = 16.dp),
    )
}

/**
 * One invitation of the read-only details, without a remove button. Serves
 * VideoConferencingReadOnlyMBSFragment.invitationsSection.
 */
@Composable
fun InvitationRow(invitation: VcInvitationItem) {
    InvitationItemRow(invitation, true, onAction = null)
}

/** Shown instead of the rows when the conference has no invitation. Serves VideoConferencingReadOnlyMBSFragment.invitationsSection. */
@Composable
fun EmptyInvitations() {
    Text(
        text = stringResource(R.string.video_conferencing_details_no_available_invitations_label),
        style = MaterialTheme.typography.bodyMedium,
        color = MaterialTheme.colorScheme.secondary,
    )
}
