/*
 * Top-level invitation list screen: an app scaffold whose snackbar slot shows
 * InvitationSnackbarContent and whose body hosts InvitationListScaffoldContent, with the fragment
 * and the sort launcher passed down to it.
 */
package fr.syvator.app.ui.invitations

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.ui2.PlSnackbarEvent
import app.search.SearchScaffold.Scaffold as AppScaffold
import app.ui.search.SortActivityPayload

/**
 * The snackbar observes state (the error event), while the list body observes formState (the
 * list's UiState).
 */
internal class InvitationListScreenContent(
    private val fragment: InvitationFragment,
    private val state: State<PlSnackbarEvent?>,
    private val searchCallback: ManagedActivityResultLauncher<SortActivityPayload, SortActivityPayload?>,
    private val formState: State<InvitationViewModel.UiState>,
) {
    @Composable
    operator fun invoke() {
        AppScaffold(
            snackbarContent = {
                InvitationSnackbarContent(
                    fragment,
                    state,
                )
            },
        ) {
            // The list UiState is passed on under the name state, because the inner composables
            // take the list state through that parameter.
            InvitationListScaffoldContent(
                searchCallback = searchCallback,
                state = formState,
                fragment = fragment,
            )()
        }
    }
}
