/*
 * Stars the prescription model modelId through the team store resolved for teamSlug when call
 * runs.
 */
package app.repository

class StarModelCall(
    private val repository: TeamStoreProvider,
    private val teamSlug: String,
    private val modelId: String
) {
    suspend fun call() = repository.getTeamStore(teamSlug = teamSlug).starPrescriptionModel(modelId)
}
