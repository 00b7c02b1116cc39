/*
 * Creates a prescription document from the request in the account key's team store and returns the
 * store's result.
 */
package app.repository

import fr.syvator.app.domain.entities.rx.PrescriptionDocumentRequest

class PrescriptionCreateContinuation(
    private val repository: TeamStoreProvider,
    private val accountKey: String,
    private val request: PrescriptionDocumentRequest,
) {
    suspend fun invoke() = repository.getTeamStore(accountKey).createPrescriptionDocument(request)
}
