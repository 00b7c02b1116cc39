/*
 * Outermost layer of the invitation form screen: wraps PrilaTorPermissionContent in a Material
 * Surface, which supplies the background and content color, and forwards the fragment, UiState,
 * pending-permission flag and snackbar event state unchanged.
 */
package fr.syvator.app.ui.invitations

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.ui2.PlSnackbarEvent

class PrilaTorScreenScaffold(
    private val formFragment: PrilaTorFragment,
    private val state: MutableState<PrilaTorViewModel.UiState>,
    private val contactsGranted: MutableState<Boolean>,
    private val formState: MutableState<PlSnackbarEvent?>,
) {
    @Composable
    operator fun invoke() {
        Surface {
            PrilaTorPermissionContent(
                formFragment = formFragment,
                state = state,
                contactsGranted = contactsGranted,
                formState = formState,
            )()
        }
    }
}
