/*
 * Resolves the video conference API for teamId and returns its search result for the request,
 * typed as Any.
 */
package app.repository

import fr.syvator.app.domain.entities.search.request.VideoConferencingSearchRequest

class VideoConferencingSearchCoroutine(
    private val repository: VideoConferenceRepository,
    private val teamId: String,
    private val request: VideoConferencingSearchRequest
) {
    suspend operator fun invoke(): Any {
        return repository.requireVideoConferenceApi(teamId).searchVideoConferences(request)
    }
}
