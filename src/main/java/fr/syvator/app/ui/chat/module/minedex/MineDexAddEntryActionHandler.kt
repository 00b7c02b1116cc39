/*
 * Maps each MineDexAddEvent from the add-entry screen onto its fragment. Cancel pops the back
 * stack, NavigateToPatient opens the patient screen for the event's slug, and ShowPictureModal
 * sets the fragment's submitting flag to true.
 */
package fr.syvator.app.ui.chat.module.minedex

import androidx.navigation.navOptions
import fr.syvator.app.R
import fr.syvator.app.flow.getNavigationController
import app.minedex.MineDexPatientFragmentArgs

class MineDexAddEntryActionHandler(
    private val fragment: MineDexAddEntryFragment,
) {
    suspend fun handle(event: MineDexAddEvent) {
        when (event) {
            // If the fragment has no navigation controller, the safe call makes this event do
            // nothing.
            MineDexAddEvent.OnCancel -> fragment.getNavigationController()?.popBackStack()
            is MineDexAddEvent.NavigateToPatient -> {
                // The patient screen keeps this screen's team and chan and takes only the patient
                // slug from the event.
                fragment.getNavigationController()?.navigate(
                    R.id.pain_care_patient_fragment,
                    MineDexPatientFragmentArgs(
                        team = fragment.navArgs.team,
                        chanSlug = fragment.navArgs.chanSlug,
                        patientSlug = event.slug,
                    ).toBundle(),
                    navOptions {
                        // Popping the add-entry destination inclusively means going back from the
                        // patient screen skips the finished form.
                        popUpTo(R.id.pain_care_add_entry_fragment) { inclusive = true }
                    },
                )
            }
            is MineDexAddEvent.ShowPictureModal -> {
                fragment.submitting.value = true
            }
        }
    }
}
