package app.repository

/**
 * The id picks the team store; key names the document removed.
 */
suspend fun deletePrescription(
    repository: TeamStoreProvider,
    id: String,
    key: String
) = repository.getTeamStore(id).deletePrescriptionDocument(
    slug = key
)
