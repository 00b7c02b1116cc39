/*
 * Invoking this object runs one recurrence search: it first gets the video-conference API for the
 * stored owner id, then searches with the stored request and returns the result.
 */
package app.repository

import fr.syvator.app.domain.entities.search.request.VcRecurrenceSearchRequest

class VcRecurrenceSearch(
    private val repository: VideoConferenceRepository,
    private val ownerId: String,
    private val request: VcRecurrenceSearchRequest
) {
    suspend operator fun invoke() = repository
        .requireVideoConferenceApi(ownerId)
        .searchVcRecurrences(request)
}
