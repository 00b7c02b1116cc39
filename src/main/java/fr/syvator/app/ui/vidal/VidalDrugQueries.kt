package fr.syvator.app.ui.vidal

import app.repository.MedicalEncyclopediaRepository
import app.result.PlResult
import fr.syvator.app.domain.entities.search.VidalDrugResponse
import results.Outcome

/** The Vidal documents of drug [id] of [category], through the team's reference-data API. */
internal suspend fun MedicalEncyclopediaRepository.getVidalDrug(
    team: String,
    id: Int,
    category: String,
): PlResult<VidalDrugResponse> =
    when (val outcome = apiCall { getReferenceDataApi(team).getVidalDrug(category, id) }) {
        is Outcome.OutcomeSuccess -> PlResult(data = outcome.data)
        is Outcome.OutcomeError -> PlResult(error = outcome.error.errorMessage() ?: "")
    }
