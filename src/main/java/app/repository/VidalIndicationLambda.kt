/*
 * Packages one Vidal indication product listing as a reusable suspend function, with all its
 * arguments fixed at construction.
 */
package app.repository

import fr.syvator.app.domain.entities.search.SearchListResponse
import fr.syvator.app.domain.entities.search.VidalDrugListResponse
import fr.syvator.app.domain.entities.search.request.VidalEmptyRequest

internal class VidalIndicationLambda(
	private val medicalEncyclopediaRepository: MedicalEncyclopediaRepository,
	private val productCode: String,
	private val indicationId: Int,
	private val request: VidalEmptyRequest,
) : suspend () -> SearchListResponse<VidalDrugListResponse> {
	/**
	 * Each call looks up the store for productCode again before listing.
	 */
	override suspend fun invoke() =
		medicalEncyclopediaRepository.getTeamStore(productCode).listVidalIndicationProducts(indicationId = indicationId, req = request)
}
