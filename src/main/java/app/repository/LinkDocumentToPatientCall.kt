/*
 * Links a document to a patient through the API that requireTeam returns for the team. Nothing is
 * returned or cached, and errors reach the caller.
 */
package app.repository

import fr.syvator.app.domain.entities.patient.PatientLinkDocumentRequest

class LinkDocumentToPatientCall(
    private val repository: PatientRepository,
    teamId: String,
    patientId: String,
    request: PatientLinkDocumentRequest
) {
    private val teamId = teamId
    private val patientId = patientId
    private val request = request

    suspend fun invoke() {
        val patientApi = repository.requireTeam(teamId)
        patientApi.linkPatientDocument(patientId, request)
    }
}
