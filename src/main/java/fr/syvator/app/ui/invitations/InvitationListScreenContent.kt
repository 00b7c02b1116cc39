package fr.syvator.app.ui.invitations

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import components.AppScaffold
import sort.SortSelection

/**
 * The snackbar observes state, while the list body observes formState. Both hold list UiState, so
 * callers decide which one each part follows.
 */
class InvitationListScreenContent(
    private val fragment: InvitationFragment,
    private val state: MutableState<InvitationViewModel.UiState>,
    private val searchCallback: ManagedActivityResultLauncher<SortSelection, SortSelection>,
    private val formState: MutableState<InvitationViewModel.UiState>,
) {
    @Composable
    operator fun invoke() {
        AppScaffold(
            snackbar = {
                InvitationSnackbarContent(
                    fragment,
                    state,
                )()
            },
        ) {
            InvitationListScaffoldContent(
                searchCallback = searchCallback,
                state = formState,
                fragment = fragment,
            )()
        }
    }
}
