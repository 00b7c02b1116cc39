/*
 * Holds survey answers as string-to-string pairs, with patient type, completion flag, and nullable
 * consent and comment.
 */
package fr.syvator.app.domain.entities.patient

data class PatientSurveyEditCreatedSurveyPostRequest(
    val answers: Map<String, String>,
    val patientType: String,
    val isConsent: Boolean?,
    val isComplete: Boolean,
    val comment: String?
)
