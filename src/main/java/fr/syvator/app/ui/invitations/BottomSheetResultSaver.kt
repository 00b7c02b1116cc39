/*
 * Passes a Parcelable result to the previous back-stack entry under the "bottomSheetModel" key,
 * then navigates up to close the sheet.
 */
package fr.syvator.app.ui.invitations

import android.os.Parcelable
import androidx.navigation.fragment.findNavController

class BottomSheetResultSaver(private val fragment: InvitationBottomSheetFragment) {

    suspend fun save(model: Parcelable) {
        val navController =
            fragment.findNavController()
        navController.previousBackStackEntry?.savedStateHandle?.set("bottomSheetModel", model)
        navController.navigateUp()
    }
}
