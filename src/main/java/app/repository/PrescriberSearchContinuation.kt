/*
 * Searches prescribers in the team store for the query and formats each result with resources and
 * known professions.
 */
package app.repository

import fr.syvator.app.domain.entities.SearchPrescriberRequest
import fr.syvator.app.domain.entities.formatted

suspend fun MedicalEncyclopediaRepository.searchPrescriber(
    query: String,
    request: SearchPrescriberRequest,
) = getTeamStore(query).searchPrescribers(request).prescribers.map {
    it.formatted(resourceHelper, professionStore.professions)
}
