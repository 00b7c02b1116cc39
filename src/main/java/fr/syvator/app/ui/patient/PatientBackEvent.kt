/*
 * Back-navigation events for the patient screens; the only event pops the back stack.
 */
package fr.syvator.app.ui.patient

sealed class PatientBackEvent {
    data object PopBackStack : PatientBackEvent()
}
