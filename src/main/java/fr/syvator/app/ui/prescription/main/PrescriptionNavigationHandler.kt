/*
 * Turns each navigation event into one action. Back pops the stack down to the prescription home
 * destination, and OpenDocument navigates to the prescription screen with team and slug arguments.
 * SignAndGenerate is stored in the shared Compose state instead of navigating, and any other event
 * is ignored.
 */
package fr.syvator.app.ui.prescription.main

import androidx.compose.runtime.MutableState
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import fr.syvator.app.R

/**
 * Handle the navigation the user to the new document
 */
class PrescriptionNavigationHandler(
    private val fragment: PrescriptionFragment,
    private val stateFlow: MutableState<PrescriptionNavigation.SignAndGenerate?>
) {

    operator fun invoke(it: PrescriptionNavigation) {
        if (it == PrescriptionNavigation.Back) {
            fragment.findNavController().popBackStack(
                destinationId = R.id.prescription_home_fragment,
                inclusive = false
            )
        } else if (it is PrescriptionNavigation.OpenDocument) {
            fragment.findNavController().navigate(
                resId = R.id.prescription_fragment,
                args = bundleOf(
                    "team" to it.team,
                    "slug" to it.slug
                ),
                navOptions = navOptions {
                    // A new copy of the screen is pushed even when one is already on top, so
                    // opening another document stacks a fresh instance.
                    launchSingleTop = false
                }
            )
        } else if (it is PrescriptionNavigation.SignAndGenerate) {
            stateFlow.value = it
        }
    }
}
