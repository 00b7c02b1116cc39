/*
 * Draws one invitation row followed by a divider, and wires the row's revive and remove actions to
 * the fragment's view model.
 */
package fr.syvator.app.ui.invitations

import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember

internal class InvitationListItemContent(
    private val fragment: InvitationFragment,
    private val state: State<InvitationViewModel.UiState>,
) {
    @Composable
    operator fun invoke(
        invitation: InvitationViewModel.AggregatedAccountInvitation,
    ) {
        // Rows are marked not editable whenever the list state reports loading.
        val isEditable = !state.value.loading
        val viewmodel = fragment.viewModel
        InvitationItemView(
            invitation,
            isEditable,
            remember(viewmodel) { viewmodel::reviveInvitation },
            remember(viewmodel) { viewmodel::removeInvitation },
        )
        HorizontalDivider()
    }
}
