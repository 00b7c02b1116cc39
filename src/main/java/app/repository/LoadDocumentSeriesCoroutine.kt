package app.repository

import fr.syvator.app.domain.entities.prescription.PrescriptionDocumentSeries
import fr.syvator.app.store.TeamStoreKey

suspend fun TeamStoreProvider.loadDocumentSeries(
    team: String,
    uuid: String
): PrescriptionDocumentSeries {
    val serie = getTeamStore(team).getPrescriptionDocumentSeries(uuid)
    // Each document of the series gets the whole series as its series info.
    serie.series.forEach { document ->
        dataSource.documentStore.update(TeamStoreKey(team, document.slug)) { it?.copy(seriesInfo = serie) }
    }
    return serie
}
