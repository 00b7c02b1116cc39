package app.repository

import fr.syvator.app.domain.entities.prescription.PrescriptionDocumentSeries
import fr.syvator.app.store.TeamStoreKey

suspend fun PrescriptionRepository.loadDocumentSeries(
    team: String,
    uuid: String
): PrescriptionDocumentSeries {
    val serie = getTeamApi(team).getPrescriptionDocumentSeries(uuid)
    // Each document slug gets its own store key, and every key maps to the whole series.
    serie.series.forEach { document ->
        cacheManager.documentStore.update(TeamStoreKey(team, document.slug)) { serie }
    }
    return serie
}
