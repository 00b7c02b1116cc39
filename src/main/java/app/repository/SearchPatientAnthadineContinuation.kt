/*
 * Runs an anthadine patient search in the team that requireTeam resolves from teamId, and returns
 * the result unchanged.
 */
package app.repository

import fr.syvator.app.domain.entities.search.request.PatientAnthadineSearchRequest

class SearchPatientAnthadineContinuation(
    val repository: PatientRepository,
    val teamId: String,
    val request: PatientAnthadineSearchRequest
) {

    suspend operator fun invoke() = repository.requireTeam(teamId).searchAnthadinePatients(request)
}
