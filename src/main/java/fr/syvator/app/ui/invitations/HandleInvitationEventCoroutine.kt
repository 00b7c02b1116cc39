/*
 * Turns each InvitationDialogEvent into one action on the fragment: popping the form, opening the
 * bottom sheet with the event's payload, launching the contact picker, or marking the dialog
 * dismissed.
 */
package fr.syvator.app.ui.invitations

import androidx.compose.runtime.MutableState
import androidx.navigation.fragment.findNavController
import app.invitations.InvitationBottomSheetAction
import fr.syvator.app.R

internal class HandleInvitationEventCoroutine(
    private val event: InvitationDialogEvent,
    private val fragment: PrilaTorFragment,
    private val dismissed:MutableState<Boolean>,
    private val onDismiss: () -> Unit,
) {
    operator fun invoke() {
        when (event) {
            InvitationDialogEvent.Dismiss -> {
                val navController = fragment.findNavController()
                navController.currentDestination?.let {

                    // Acts only while the invitation form is the current destination, so a late or
                    // repeated Dismiss does not pop an unrelated screen.
                    if (it.id == R.id.invitation_form_fragment) {
                        navController
                            .popBackStack()

                    }
                }
            }

            is InvitationDialogEvent.BottomDialog -> {
                val navController = fragment.findNavController()
                navController.currentDestination?.let {
                    // The same guard applies here, so the bottom sheet is never opened on top of
                    // another destination.
                    if (it.id == R.id.invitation_form_fragment) {
                        navController.navigate(
                            InvitationBottomSheetAction(
                                event.payload
                            )
                        )
                    }
                }
            }

            is InvitationDialogEvent.SearchActivity -> {
                fragment.contactPickerLauncher.launch(event.type)
            }

            InvitationDialogEvent.CheckPermission -> {
                // The flag is set before onDismiss runs, so the callback already sees the dialog
                // as dismissed.
                dismissed.value = true
                onDismiss()
            }

        }

    }

}
