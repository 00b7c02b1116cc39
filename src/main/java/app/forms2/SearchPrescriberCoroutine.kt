/*
 * Runs one prescriber search for a query and writes the outcome into the view model's UI state,
 * clearing loading in both the error and success branches.
 */
package app.forms2

import fr.syvator.app.domain.entities.SearchPrescriberRequest
import kotlinx.coroutines.flow.update
import app.repository.searchPrescriber
import results.Outcome

internal suspend fun RegisterPrescriberViewModel.searchPrescriber(
    query: String
) {
    // The team from the navigation route wins; otherwise the repository team is used, and with
    // neither this throws.
    val slug = knownProfessional?.team ?: (registerRepository.teamFlow.value
        ?: error("team not found"))
        .slug
    val dto = SearchPrescriberRequest(query)
    // The team slug is passed as the query argument and the typed text travels inside the request.
    val result = medicalEncyclopediaRepository.runInDispatcher { medicalEncyclopediaRepository.searchPrescriber(
        query = slug,
        request = dto
    ) }

    when (result) {
        is Outcome.OutcomeError -> {
            uiState.update {
                it.copy(
                    loading = false,
                    error = result.error.errorMessage()
                )
            }
            Unit
        }

        is Outcome.OutcomeSuccess -> {
            val list = result.data
            // An empty success becomes a single NoResult entry, so the list shows that state
            // instead of staying blank; three prescribers give three Prescriber entries in order.
            val datasource = if (list.isEmpty()) listOf(SearchResult.NoResult) else list.map {
                SearchResult.Prescriber(it)
            }

            uiState.update {
                it.copy(
                    datasource = datasource,
                    loading = false
                )
            }
            Unit
        }
    }
}
