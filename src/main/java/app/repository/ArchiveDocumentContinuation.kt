/*
 * Archives a patient document through the team's API; nothing is written to a local data source
 * here.
 */
package app.repository

suspend fun archiveDocument(
    repository: PatientRepository,
    teamSlug: String,
    documentId: String
) {
    repository.requireTeam(teamSlug).archivePatientDocument(documentId)
}
