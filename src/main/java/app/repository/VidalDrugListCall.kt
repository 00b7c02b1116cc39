/*
 * Runs a Vidal drug search with the request on the reference data API that the repository gives
 * for the query string.
 */
package app.repository

import fr.syvator.app.domain.entities.search.request.VidalSearchRequest

class VidalDrugListCall(
    private val repository: MedicalEncyclopediaRepository,
    private val query: String,
    private val request: VidalSearchRequest,
) {
    suspend operator fun invoke() = repository.getReferenceDataApi(query).searchVidalDrugs(request)
}
