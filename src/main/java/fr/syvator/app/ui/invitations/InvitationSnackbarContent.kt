package fr.syvator.app.ui.invitations

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.ui2.PlSnackbarEvent
import app.ui2.PlSnackbarEventHost

@Composable
internal fun InvitationSnackbarContent(
    fragment: InvitationFragment,
    error: MutableState<PlSnackbarEvent?>,

) {
    // Reads error.value here, so this recomposes whenever the snackbar event changes.
    PlSnackbarEventHost(
        event = error.value,
        callback = PlSnackbarEventReference(fragment.viewModel)
    )
}
