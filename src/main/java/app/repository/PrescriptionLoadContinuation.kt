package app.repository

import fr.syvator.app.domain.entities.prescription.PrescriptionDocument

internal suspend fun loadPrescription(
    repository: TeamStoreProvider,
    prescriptionKey: String,
    prescriptionId: String,
): PrescriptionDocument {
    val api = repository.getTeamStore(prescriptionKey)
    // The fetched document is cached among the documents of team prescriptionKey before being
    // returned.
    return api.getPrescriptionDocument(prescriptionId)
        .also { repository.dataSource.updateDocument(prescriptionKey, it, null) }
}
