package app.repository

import fr.syvator.app.domain.entities.track.TrackArchiveRequest

suspend fun archiveUserTrack(
    repository: TrackRepository,
    userId: String,
    trackId: String
) {
    // When no API is found for the user, the archive silently does nothing.
    repository.findApi(userId)?.archiveTrack(
        id = trackId,
        archiveRequest = TrackArchiveRequest(value = true)
    )
}
