/*
 * Runs a Vauban patient search on the team that requireTeam resolves for the account key and
 * returns its result.
 */
package app.repository

import fr.syvator.app.domain.entities.search.request.PatientVaubanSearchRequest

class PatientVaubanSearchContinuation(
    private val repository: PatientRepository,
    private val accountKey: String,
    private val request: PatientVaubanSearchRequest,
) {
    suspend fun invoke() = repository.requireTeam(accountKey).searchVaubanPatients(request)
}
