/*
 * Asks the team store for slug to generate a prescription document from the item list, and
 * discards its result.
 */
package app.repository

import fr.syvator.app.domain.entities.rx.RxGenerateRequest

class GeneratePrescriptionCoroutine(
    private val repository: TeamStoreProvider,
    private val slug: String,
    private val items: List<String>,
) {
    suspend operator fun invoke() {
        repository.getTeamStore(slug).generatePrescriptionDocument(RxGenerateRequest(items))
    }
}
