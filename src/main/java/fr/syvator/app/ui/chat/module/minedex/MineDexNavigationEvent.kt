/*
 * Events the view model sends for the screen to act on: opening a patient, starting the add-doctor
 * flow, reporting an updated patient.
 */
package fr.syvator.app.ui.chat.module.minedex

sealed interface MineDexNavigationEvent {
    data class NavigateToPatient(val slug: String) : MineDexNavigationEvent

    data object OpenAddDoctor : MineDexNavigationEvent

    data object OnPatientUpdated : MineDexNavigationEvent
}
