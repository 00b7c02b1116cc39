/*
 * Holds an account key, prescription id and assign request, and on invoke forwards them to that
 * account's team store.
 */
package app.repository

import fr.syvator.app.domain.entities.rx.PrescriptionAssignRequest

class AssignPrescriptionContinuation(
    private val repository: TeamStoreProvider,
    private val accountKey: String,
    private val prescriptionId: String,
    private val request: PrescriptionAssignRequest,
) {
    suspend fun invoke() = repository.getTeamStore(accountKey).assignPrescriptionDocument(prescriptionId, request)
}
