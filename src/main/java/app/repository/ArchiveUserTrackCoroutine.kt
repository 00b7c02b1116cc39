package app.repository

import fr.syvator.app.domain.entities.track.TrackArchiveRequest

suspend fun archiveUserTrack(
    repository: TrackRepository,
    userId: String,
    trackId: String
) {
    // When no API is found for the user, the archive silently does nothing.
    repository.findApi(userId)?.archiveTrack(
        slug = trackId,
        request = TrackArchiveRequest(archive = true)
    )
}
