/*
 * Renders the invitation search list from the view model's UiState, feeding its data source,
 * loading and paging flags to SingleItemTypeSearchList and drawing each row with
 * InvitationListItemContent.
 */
package fr.syvator.app.ui.invitations

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import app.search.SingleItemTypeSearchList

internal class InvitationListContent(
    private val fragment: InvitationFragment,
    private val state: State<InvitationViewModel.UiState>,
) {
    @Composable
    operator fun invoke() {
        SingleItemTypeSearchList(
            state.value.dataSource,
            state.value.loading,
            state.value.hasNextPage,
            remember(fragment) { { fragment.viewModel.search(loadNextPage = true) } },
        ) { _, item ->
            InvitationListItemContent(
                fragment = fragment,
                state = state,
            )(item)
        }
    }
}
