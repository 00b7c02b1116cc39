/*
 * Holds fixed composable lambdas that lazy-list callers pass as item content. Section headers
 * share one private helper that applies the title style and a top padding, and the invitations
 * header and empty notice come from the details package. Because these are fields of an object,
 * every composition receives the same lambda instances.
 */
package app.support

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import fr.syvator.app.R
import fr.syvator.app.ui.videoconferencing.details.EmptyInvitations
import fr.syvator.app.ui.videoconferencing.details.InvitationsHeader

/**
 * The fixed items of ConferenceDetailsLazyColumn and DetailsLazyColumnContent: section headers (in
 * the invitations header's style), the empty-invitations notice and the detail-row content.
 */
object DetailsComposableSingletons {
    /**
     * Each header lambda ignores its LazyItemScope and reads its label with stringResource during
     * composition.
     */
    val descriptionHeader: @Composable (LazyItemScope) -> Unit = { SectionHeader(stringResource(R.string.video_conferencing_details_subject_label)) }
    val titleHeader: @Composable (LazyItemScope) -> Unit = { SectionHeader(stringResource(R.string.video_conferencing_details_title_label)) }
    /**
     * The date-and-time header reuses the creation form's picker placeholder string as its title.
     */
    val dateTimeHeader: @Composable (LazyItemScope) -> Unit = { SectionHeader(stringResource(R.string.video_conferencing_creation_form_pick_date_and_time_placeholder)) }
    val participantsHeader: @Composable (LazyItemScope) -> Unit = { InvitationsHeader() }
    val noInvitationsContent: @Composable (LazyItemScope) -> Unit = { EmptyInvitations() }
    /**
     * This draws the same InvitationsHeader as participantsHeader, under a second name.
     */
    val invitationsSectionHeader: @Composable (LazyItemScope) -> Unit = { InvitationsHeader() }
    val reportSectionHeader: @Composable (LazyItemScope) -> Unit = { SectionHeader(stringResource(R.string.video_conferencing_details_report_label)) }

    /** One detail row (a buildDetailRows line), drawn as its text. */
    val leadingItemContent: @Composable (Any) -> Unit = { row -> Text(row as AnnotatedString) }

    @Composable
    private fun SectionHeader(text: String) {
        // The 16 dp top padding sets each header apart from the row above it.
        Text(text = text, style = MaterialTheme.typography.titleMedium, modifier = Modifier.padding(top = 16.dp))
    }
}
