package app.repository

/**
 * The id picks the team store; key names the document removed.
 */
suspend fun deletePrescription(
    repository: PrescriptionRepository,
    id: String,
    key: String
) = repository.getTeamStore(id).deletePrescriptionDocument(
    key = key
)
