/*
 * Archives a channel track by sending an archive request set to true; nothing is sent when findApi
 * returns null.
 */
package app.repository

import fr.syvator.app.domain.entities.track.TrackArchiveRequest

class TrackArchiveContinuation(
    private val repository: TrackRepository,
    private val accountKey: String,
    private val trackId: String,
) {
    suspend fun invoke() {
        repository.findApi(accountKey)?.archiveChanTrack(trackId, TrackArchiveRequest(true))
    }
}
