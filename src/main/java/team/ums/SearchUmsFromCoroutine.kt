/*
 * Runs the team's medical share search each time the observed value changes, and merges every
 * successful page into the view model state. Null and repeated values are dropped before
 * collection, and collectLatest cancels a running search when a newer value arrives. A failed
 * search leaves the state as it was.
 */
package team.ums

import fr.syvator.app.domain.entities.search.SearchListResponse
import fr.syvator.app.store.TeamStoreKey
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import app.repository.JsonMapper
import app.repository.UserMedicalShareSearchContinuation
import results.Outcome

internal suspend fun TeamSettingsMedicalShareViewModel.searchUmsFromCoroutine() {
    // The values of the team flow are used as the query string placed in the store key below.
    val queryFlow = userRepository.getTeamFlow(args.team).filterNotNull().distinctUntilChanged()

    queryFlow.collectLatest { query: String ->
        val outcome = JsonMapper.runInDispatcher(
            userMedicalShareRepository,
            UserMedicalShareSearchContinuation(
                userMedicalShareRepository,
                TeamStoreKey(args.team, query),
                umsToSearchRequest.value,
                null,
            ),
        )
        when (outcome) {
            is Outcome.OutcomeError -> Unit
            is Outcome.OutcomeSuccess -> {
                val response = outcome.data as SearchListResponse
                applyUmsItems(response.results)
                // The version counter is set to the response's page count after its items have
                // been applied.
                umsToVersion.set(response.nbPages)
                // Page 1 replaces the list, and later pages put new results after the existing
                // ones. For example, 10 results on page 2 over 20 existing gives 30, and nbPages 3
                // means another page follows.
                umsToState.update { current ->
                    val newResults = if (response.page == 1) response.results else current.umsFrom + response.results
                    current.copy(
                        umsFrom = newResults,
                        umsFromHasNextPage = response.nbPages > response.page,
                        umsFromLoading = false,
                    )
                }
            }
        }
    }
}
