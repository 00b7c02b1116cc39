/*
 * Calls deleteVcRecurrence with the token on the video conference API that the repository requires
 * for the recurrence id.
 */
package app.repository

class RecurrenceDeleteCall(
    private val repository: VideoConferenceRepository,
    private val recurrenceId: String,
    private val token: String,
) {
    suspend operator fun invoke() {
        repository.requireVideoConferenceApi(recurrenceId).deleteVcRecurrence(token)
    }
}
