package app.repository

/**
 * Returns nothing, so callers see only completion or the thrown failure.
 */
suspend fun archiveDocument(
    repository: PatientRepository,
    patientId: String,
    documentId: String
) {
    repository.requireTeam(patientId).archivePatientDocument(documentId)
}
