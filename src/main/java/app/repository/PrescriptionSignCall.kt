/*
 * Signs one prescription document, by slug, through the team store that the provider returns for
 * the team slug.
 */
package app.repository

class PrescriptionSignCall(
    private val repository: TeamStoreProvider,
    private val teamSlug: String,
    private val prescriptionSlug: String,
) {
    suspend operator fun invoke() {
        repository.getTeamStore(teamSlug).signPrescriptionDocument(prescriptionSlug)
    }
}
