/*
 * Hosts the invitation form screen and coordinates the READ_CONTACTS permission with the view
 * model's streams. The action handler opens contacts when the permission is granted and requests
 * it otherwise. contactsGranted works as a pending flag: if it is true when the permission status
 * changes, it is cleared and the handler runs again. Both view-model streams are collected here,
 * and the options menu is refreshed whenever contacts acceptance changes.
 */
package fr.syvator.app.ui.invitations

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import androidx.compose.material3.Scaffold
import androidx.compose.foundation.layout.padding
import com.google.accompanist.permissions.isGranted
import com.google.accompanist.permissions.rememberPermissionState
import app.ui2.PlSnackbarEvent
import mvi.CollectEffects

class PrilaTorPermissionContent(
    private val formFragment: PrilaTorFragment,
    private val state: MutableState<PrilaTorViewModel.UiState>,
    private val contactsGranted: MutableState<Boolean>,
    private val formState: MutableState<PlSnackbarEvent?>,
) {
    @OptIn(ExperimentalPermissionsApi::class)
    @Composable
    operator fun invoke() {
        val readContactsPermissionState = rememberPermissionState("android.permission.READ_CONTACTS")
        // Three-valued: null without contacts, otherwise whether they are Accepted; the menu
        // effect below restarts on any change between these values.
        val isContactsAccepted =
            state.value.contacts?.let { it is PrilaTorViewModel.ContactsState.Accepted }
        LaunchedEffect(isContactsAccepted) {
            formFragment.updateOptionsMenu(state.value)
        }
        val actionHandler: () -> Unit =
            remember(readContactsPermissionState, formFragment) {
                {
                    // Opens the contacts once READ_CONTACTS is granted; asks for it otherwise.
                    if (readContactsPermissionState.status.isGranted) formFragment.openContacts()
                    else readContactsPermissionState.launchPermissionRequest()
                }
            }
        LaunchedEffect(readContactsPermissionState.status) {
            // Runs the pending contacts action once the permission status changes
            if (contactsGranted.value) {
                // The flag is cleared first so a later status change does not rerun the same
                // pending action.
                contactsGranted.value = false
                actionHandler()
            }
        }
        // Events go to the fragment with the pending flag and the handler, while channel requests
        // go to HandleInvitationEventCoroutine with the same pair.
        CollectEffects(formFragment.viewModel.events) { event ->
            formFragment.onFormEvent(event, contactsGranted, actionHandler)
        }
        CollectEffects(formFragment.viewModel.channel) { request ->
            HandleInvitationEventCoroutine(request, formFragment, contactsGranted, actionHandler)()
        }
        // The scaffold applies only navigation-bar insets and pads the body by the result; its
        // snackbar host shows formState's event.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            contentWindowInsets = WindowInsets.navigationBars,
            snackbarHost = {
                PrilaTorScreenContent(
                    formFragment = formFragment,
                    eventState = formState,
                )()
            },
        ) { padding ->
            Box(Modifier.padding(padding)) {
                PrilaTorBodyContent(state = state)()
            }
        }
    }
}
