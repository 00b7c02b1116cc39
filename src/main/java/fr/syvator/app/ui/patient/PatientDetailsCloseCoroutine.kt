/*
 * Handles a patient back event by popping the navigation back stack; does nothing without a
 * controller.
 */
package fr.syvator.app.ui.patient

import app.flow.getNavigationController

/**
 * Suspend function to navigate back
 */
suspend fun PatientDetailsCloseCoroutine(
    state: PatientBackEvent,
    fragment: PatientDetailsFragment
) {
    when (state) {
        PatientBackEvent.PopBackStack -> {
            fragment.getNavigationController()?.popBackStack()
        }
    }
}
