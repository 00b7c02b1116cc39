/*
 * Navigation events for the patient screens: home, entity or user search excluding the given
 * strings, and details for a slug.
 */
package fr.syvator.app.ui.patient

sealed class PatientNavEvent {
    data object NavToHome : PatientNavEvent()
    data class NavToEntitySearch(val exclude: List<String>) : PatientNavEvent()
    data class NavToUserSearch(val exclude: List<String>) : PatientNavEvent()
    data class NavToDetails(val slug: String) : PatientNavEvent()
}
