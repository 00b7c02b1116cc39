/*
 * Collects the combined row flow into the UI state. Because collectLatest cancels an unfinished
 * update when a newer row list arrives, only the latest list is applied, and the call suspends
 * until the flow completes or the job is cancelled.
 */
package fr.syvator.app.ui.chat.details.member

import fr.syvator.app.domain.entities.chan.ChanMemberSettingsItem
import fr.syvator.app.domain.entities.search.SearchListResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

@Suppress("ClassName")
internal class SearchResponseLambda(
    private val combinedFlow: Flow<List<ChanMembersSettingsViewModel.UiState.Item>>,
    private val viewModel: ChanMembersSettingsViewModel,
    private val response: SearchListResponse<ChanMemberSettingsItem>
) {
    suspend operator fun invoke() {
        combinedFlow.collectLatest(SearchResponseUpdateLambda(viewModel, response)::invoke)
    }

}
