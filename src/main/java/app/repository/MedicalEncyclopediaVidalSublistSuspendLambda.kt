/*
 * Fetches one page of indications for a Vidal indication group as a no-argument suspend function,
 * without saving anything locally.
 */
package app.repository

import fr.syvator.app.domain.entities.search.SearchListResponse
import fr.syvator.app.domain.entities.search.VidalIndicationGroupSublistResponse
import fr.syvator.app.domain.entities.search.request.VidalEmptyRequest

internal class MedicalEncyclopediaVidalSublistSuspendLambda(
    private val repository: MedicalEncyclopediaRepository,
    private val indicationGroup: String,
    private val page: Int,
    private val request: VidalEmptyRequest,
) : suspend () -> SearchListResponse<VidalIndicationGroupSublistResponse> {
    override suspend fun invoke(): SearchListResponse<VidalIndicationGroupSublistResponse> {
        // The indication group, not a team slug, selects the store here; page and request go to
        // the listing call unchanged.
        val teamStore = MedicalEncyclopediaRepository.getTeamStore(repository, indicationGroup)
        return teamStore.listVidalIndicationGroupIndications(page, request)
    }
}
