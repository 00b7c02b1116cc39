package fr.syvator.app.ui.videoconferencing.details

import app.repository.UserRepository
import app.ui2.AttachmentOpener
import app.repository.VideoConferenceGetSuspendLambda
import app.repository.VideoConferenceRepository
import fr.syvator.app.domain.entities.VideoConferenceFormatted
import fr.syvator.app.domain.entities.VideoConferenceUpdateRequest
import fr.syvator.app.store.TeamStoreKey
import java.time.LocalDateTime
import java.time.ZoneId
import kotlinx.coroutines.flow.StateFlow

/**
 * The current user's slug in [team], as the session store holds it; null until the session tells
 * it. Serves VideoConferencingReadOnlyViewModel (the invited users' query and the display name of
 * runningInfo).
 */
fun UserRepository.currentUserSlug(team: String): StateFlow<String?> =
    userDataSource.userSlugStore.getOrCreateStateFlow(team)

/**
 * Fetches the conference of [key] from the team's API and stores it (the store then feeds the
 * screens that observe it); a failure is returned as an error outcome, not thrown. Serves
 * VideoConferencingReadOnlyViewModel.loadConference.
 */
suspend fun VideoConferenceRepository.load(key: TeamStoreKey) =
    runInDispatcher { VideoConferenceGetSuspendLambda(this, key)() }

/**
 * The edit that the scheduling form's confirm button sends: [conference]'s invitations with the
 * edited [title] and [subject] and the picked [date] (a local date-time, as the form shows it).
 * Serves VideoConferenceDetailsKt's ConferenceDetailsContent.
 */
fun conferenceEdit(
    conference: VideoConferenceFormatted,
    title: String,
    subject: String,
    date: LocalDateTime,
): ViewAction.Edit = ViewAction.Edit(
    VideoConferenceUpdateRequest(
        date = date.atZone(ZoneId.systemDefault()).toInstant(),
        invitations = conference.invitations,
        subject = subject,
        title = title,
    )
)

/**
 * Opens a conference's report document at [reportUrl]; nothing when the conference has no report.
 * Serves VideoConferenceDetailsKt's DetailsList (the report button).
 */
fun AttachmentOpener.openReport(reportUrl: String?) {
    reportUrl?.let { openDocument(AttachmentOpener.Document.Url(it)) }
}
