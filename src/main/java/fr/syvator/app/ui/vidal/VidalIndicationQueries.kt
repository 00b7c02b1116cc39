package fr.syvator.app.ui.vidal

import app.repository.MedicalEncyclopediaRepository
import app.result.PlResult
import app.ui.vidal.VidalIndicationFragmentArgs
import fr.syvator.app.domain.entities.search.SearchListResponse
import fr.syvator.app.domain.entities.search.VidalIndicationGroupSublistResponse
import fr.syvator.app.domain.entities.search.request.VidalEmptyRequest
import results.Outcome

/**
 * One page ([request]) of the indications of the group [args] names, through the team's
 * reference-data API (VidalIndicationSublistViewModel's list).
 */
internal suspend fun MedicalEncyclopediaRepository.getIndicationGroupSublist(
    args: VidalIndicationFragmentArgs,
    request: VidalEmptyRequest,
): PlResult<SearchListResponse<VidalIndicationGroupSublistResponse>> =
    when (val outcome = apiCall { getReferenceDataApi(args.team).listVidalIndicationGroupIndications(args.groupId, request) }) {
        is Outcome.OutcomeSuccess -> PlResult(data = outcome.data)
        is Outcome.OutcomeError -> PlResult(error = outcome.error.errorMessage() ?: "")
    }
