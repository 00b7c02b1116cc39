/*
 * Stores user search results in the UI state as userItems and clears loading, leaving the other
 * state fields unchanged.
 */
package fr.syvator.app.ui.chat.details.member

import kotlinx.coroutines.flow.update
import app.ui.search.AggregatedUserSearchItem

@Suppress("ClassName")
internal class SearchUserResponseLambda(
    private val viewModel: ChanMembersSettingsViewModel
) {
    suspend operator fun invoke(items: List<AggregatedUserSearchItem>) {
        viewModel.uiState.update {
            it.copy(
                userItems = items, loading = false
            )
        }
    }
}
