/*
 * Writes one row list into the UI state with paging flags from the search response and clears
 * loading. For example, page 1 of 3 sets scrollToTop and hasNextPage to true, while page 3 of 3
 * sets both to false.
 */
package fr.syvator.app.ui.chat.details.member

import fr.syvator.app.domain.entities.chan.ChanMemberSettingsItem
import fr.syvator.app.domain.entities.search.SearchListResponse
import kotlinx.coroutines.flow.update

@Suppress("ClassName")
internal class SearchResponseUpdateLambda(
    private val viewModel: ChanMembersSettingsViewModel,
    private val response: SearchListResponse<ChanMemberSettingsItem>
) {
    suspend operator fun invoke(items: List<ChanMembersSettingsViewModel.UiState.Item>) {
        viewModel.uiState.update {
            it.copy(
                chanMembersItems = items,
                scrollToTop = response.page == 1,
                hasNextPage = response.page < response.nbPages, loading = false
            )
        }
    }
}
