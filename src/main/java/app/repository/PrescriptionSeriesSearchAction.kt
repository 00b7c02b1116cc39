/*
 * Runs a prescription series search on the team store looked up by key and returns that store's
 * result unchanged.
 */
package app.repository

import fr.syvator.app.domain.entities.search.PrescriptionSearchSerieRequest

class PrescriptionSeriesSearchAction(
    private val repository: TeamStoreProvider,
    private val key: String,
    private val searchRequest: PrescriptionSearchSerieRequest,
) {
    suspend operator fun invoke() = repository.getTeamStore(key).searchPrescriptionSeries(searchRequest)
}
