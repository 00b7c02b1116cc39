/*
 * Pops the back stack when the fragment has a navigation controller.
 */
package fr.syvator.app.ui.patient

import app.flow.getNavigationController

private fun NewObservationCoroutine(fragment: PatientNewObservationFragment) {
    fragment.getNavigationController()?.popBackStack()
}
