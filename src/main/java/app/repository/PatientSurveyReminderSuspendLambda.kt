/*
 * Sends a reminder message through the survey session of the key's team; only key.teamSlug is
 * read, and nothing is returned or cached.
 */
package app.repository

import fr.syvator.app.store.TeamStoreKey

internal class PatientSurveyReminderSuspendLambda(
    private val repository: PatientSurveyRepository,
    private val key: TeamStoreKey,
    private val message: String,
) : suspend () -> Unit {
    override suspend fun invoke() {
        val teamSession = PatientSurveyRepository.getTeamSession(repository, key.teamSlug)
        teamSession.sendSurveyReminder(message)
    }
}
