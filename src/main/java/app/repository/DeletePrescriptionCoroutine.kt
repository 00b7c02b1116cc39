package app.repository

import fr.syvator.app.domain.entities.prescription.PrescriptionDocument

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

/**
 * [deletePrescription] as a call that JsonMapper.runInDispatcher runs (the series sheet's
 * deleteDraftSuspendLambda): the team store of [id] deletes the document [key].
 */
class DeletePrescriptionCoroutine(
    private val repository: TeamStoreProvider,
    private val id: String,
    private val key: String,
) : suspend () -> PrescriptionDocument {
    override suspend fun invoke(): PrescriptionDocument = deletePrescription(repository, id, key)
}
