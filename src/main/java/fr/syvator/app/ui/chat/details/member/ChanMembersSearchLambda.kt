/*
 * Runs the member search for the current request and turns the results into a live list of UI
 * rows. On failure it clears loading and stores the error. On success it cancels the previous
 * collecting job, gathers entity and user slugs from all pending items, and combines the two
 * repository flows through ChanMemberRowsLambda. It then launches a new job that writes those rows
 * into the UI state.
 */
package fr.syvator.app.ui.chat.details.member

import androidx.lifecycle.viewModelScope
import fr.syvator.app.domain.entities.ChanMemberType
import fr.syvator.app.domain.entities.chan.ChanMemberSettingsItem
import fr.syvator.app.domain.entities.search.ChanMemberSettingsSearchRequest
import fr.syvator.app.domain.entities.search.SearchListResponse
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.repository.ChanMemberSettingsSearch
import app.repository.JsonMapper
import results.Outcome

@Suppress("ClassName")
internal class ChanMembersSearchLambda(
    private val viewModel: ChanMembersSettingsViewModel
) {
    suspend operator fun invoke() {
        val searchRepository = viewModel.chanRepository
        // The request state must hold a ChanMemberSettingsSearchRequest, because the cast throws a
        // ClassCastException for any other value.
        val searchOutcome = JsonMapper.runInDispatcher(
            searchRepository, ChanMemberSettingsSearch(
                searchRepository,
                viewModel.teamStoreKey,
                viewModel.searchRequestState.value as ChanMemberSettingsSearchRequest
            )
        )
        when (searchOutcome) {
            is Outcome.OutcomeError -> viewModel.uiState.update {
                it.copy(loading = false, error = searchOutcome.error.toUiError())
            }
            is Outcome.OutcomeSuccess -> {
                val response = searchOutcome.data as SearchListResponse<ChanMemberSettingsItem>

                // Cancel previous job if needed
                viewModel.teamJob?.cancel()

                viewModel.requestSequence.set(response.nbPages)

                // Results are appended to pendingRequests, and the slug lists and rows below are
                // built from that whole list rather than from this page alone.
                viewModel.pendingRequests.addAll(response.results)

                val entitySlugs = mutableListOf<String>()
                val userSlugs = mutableListOf<String>()
                viewModel.pendingRequests.forEach {
                    when (it.type) {
                        ChanMemberType.ENTITY -> entitySlugs.add(it.slug)
                        ChanMemberType.USER, ChanMemberType.INVITATION -> userSlugs.add(it.slug)
                    }
                    // Every item's creator is also requested as a user, so that
                    // ChanMemberRowsLambda can label creators; duplicate slugs are not removed.
                    userSlugs.add(it.creator)
                }

                // Request the entity flow and the user flow for the collected slugs
                val entitiesFlow = viewModel.directoryRepository
                    .getEntities(
                        viewModel.teamStoreKey.team, entitySlugs
                    )
                val usersFlow = viewModel.userRepository.getFullLightUsers(
                    viewModel.teamStoreKey.team, userSlugs
                )

                // combine emits only after both flows have emitted once, then again on each new
                // value from either flow, and every emission rebuilds all rows.
                val combinedFlow = combine(entitiesFlow, usersFlow,
                    ChanMemberRowsLambda(viewModel.pendingRequests, viewModel)::invoke
                )

                // Launch a job with the combined flow
                viewModel.teamJob = viewModel.viewModelScope.launch {
                    // The job is kept in teamJob so that the next successful search can cancel it
                    // before starting its own.
                    SearchResponseLambda(combinedFlow, viewModel, response).invoke()
                }
            }
        }
    }
}
