package fr.syvator.app.ui.invitations

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import components.SingleItemTypeSearchList
import composables.InvitationListSlots
import paging.LoadMoreAction

class InvitationListContent(
    private val fragment: InvitationFragment,
    private val state: MutableState<InvitationViewModel.UiState>,
) {
    @Composable
    operator fun invoke() {
        // Loading flag and next-page availability both come from the same state snapshot as the
        // items. The load action is remembered per fragment.
        SingleItemTypeSearchList(
            state.value.items,
            state.value.loading,
            state.value.hasNextPage,
            remember(fragment) { LoadMoreAction(1, fragment) },
            actionIcon = InvitationListSlots.actionIcon,
        ) { _, item ->
            InvitationListItemContent(
                fragment = fragment,
                state = state,
            )(item)
        }
    }
}
