/*
 * Holds template and patient type strings plus a nullable sendEmail flag.
 */
package fr.syvator.app.domain.entities.patient

data class PatientSurveyCreateSurveyRequest(
  val template: String,
  val patientType: String,
  val sendEmail: Boolean?
)
