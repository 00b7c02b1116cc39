/*
 * Turns one DetailsEffect into a navigation or view-model call on the creation form fragment.
 * handle() acts on the single effect it was built with: it pops the back stack, copies the team
 * key and files into the parent view model before the form view model is told that details are
 * set, or opens the user-share bottom sheet, whose chosen user goes back to the form view model as
 * an assignation.
 */
package fr.syvator.app.ui.sharedfiles

import android.os.Bundle
import androidx.navigation.fragment.NavHostFragment
import fr.syvator.app.domain.entities.UmsType
import app.ui.usermedicalshare.UserMedicalShareModalBottomSheet
import app.ui.usermedicalshare.UserMedicalSharePayload

class CreationFormStateHandler(
    private val state: DetailsEffect,
    private val fragment: SharedFilesCreationFormFragment,
) {
    fun handle() {
        when (state) {
            DetailsEffect.PopFragment -> {
                NavHostFragment.findNavController(fragment).popBackStack()
            }

            is DetailsEffect.SetDetailInformation -> {
                // Key and files are stored before DetailInformationWasSet is dispatched, so the
                // parent view model already holds them when the form view model handles that
                // action.
                fragment.parentViewModel.value.setTeamKey(state.key)
                fragment.parentViewModel.value.addFiles(state.files)
                fragment.formViewModel.handleAction(WizardAction.DetailInformationWasSet)
            }

            DetailsEffect.OpenUmsBottomSheet -> {
                val activity = fragment.activity
                // A fragment that is not attached has no activity, and then no sheet is shown.
                if (activity != null) {
                    val payload = UserMedicalSharePayload(
                        fragment.navArgs.value.team,
                        UmsType.SHARED_FILES
                    )
                    val dialog = UserMedicalShareModalBottomSheet()
                    val bundle = Bundle()
                    bundle.putParcelable("payload", payload)
                    dialog.arguments = bundle
                    // The callback is set on the dialog instance, not in the arguments bundle.
                    dialog.onUserSelect = { user ->
                        fragment.formViewModel.handleAction(
                            WizardAction.SetAssignation(
                                user
                            )
                        )
                    }
                    dialog.show(activity.supportFragmentManager, "userMedicalShareAssignationDialog")
                }
            }
        }
    }
}
