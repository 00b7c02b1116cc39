/*
 * Request body holding only a boolean validation flag.
 */
package fr.syvator.app.domain.entities.patient

data class PatientSurveyTerminateSurveyPostRequest(
    val validation: Boolean
)
