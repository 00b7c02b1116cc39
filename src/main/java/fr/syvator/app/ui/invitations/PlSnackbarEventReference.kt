/*
 * Acts as the snackbar's consumed callback: whatever the result, it resets the view model's error
 * to null.
 */
package fr.syvator.app.ui.invitations

import androidx.compose.material3.SnackbarResult
import app.ui2.PlSnackbarEvent

internal class PlSnackbarEventReference(val viewModel: InvitationViewModel): (PlSnackbarEvent, SnackbarResult) -> Unit {
    override fun invoke(snackbarEvent: PlSnackbarEvent, snackbarResult: SnackbarResult) {
        viewModel.errorFlow.value = null
    }

}
