package app.repository

import fr.syvator.app.domain.entities.track.TrackArchiveRequest

suspend fun archiveUserTrack(
    repository: TrackRepository,
    teamSlug: String,
    trackId: String
) {
    // When no API is found for the team, the archive silently does nothing.
    repository.findApi(teamSlug)?.archiveTrack(
        slug = trackId,
        request = TrackArchiveRequest(archive = true)
    )
}
