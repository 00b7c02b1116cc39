/*
 * Searches one patient's documents with the stored request, through the team that requireTeam
 * gives for slug; the arguments are held until invoke runs.
 */
package app.repository

import fr.syvator.app.domain.entities.search.request.PatientDocumentSearchRequest

suspend fun ApiSearchPatientDocumentContinuation.invoke() =
  repository.requireTeam(slug).searchPatientDocuments(patientId, request)

class ApiSearchPatientDocumentContinuation(
  val repository: PatientRepository,
  val slug: String,
  val patientId: String,
  val request: PatientDocumentSearchRequest
) {
}
