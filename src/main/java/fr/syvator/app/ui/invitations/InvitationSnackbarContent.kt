/*
 * Shows the current snackbar event and, once it has been consumed, clears the view model's error
 * so it is not shown again.
 */
package fr.syvator.app.ui.invitations

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.ui2.PlSnackbarEvent
import app.ui2.PlSnackbarEventHost

@Composable
internal fun InvitationSnackbarContent(
    fragment: InvitationFragment,
    error: State<PlSnackbarEvent?>,

) {
    PlSnackbarEventHost(
        event = error.value,
        onPlSnackbarEventConsumed = PlSnackbarEventReference(fragment.viewModel)
    )
}
