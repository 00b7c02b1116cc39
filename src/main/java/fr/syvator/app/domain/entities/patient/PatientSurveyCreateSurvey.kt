package fr.syvator.app.domain.entities.patient

import fr.syvator.app.domain.entities.Config
import patient.survey.PatientSurveyCreationStatus

data class PatientSurveyCreateSurvey(
  val survey: PatientSurveyCreatedSurveyInfos,
  val surveyTemplate: Config.PatientSurveyTemplate?
  // Sent with the created survey: whether its creation is still being sent,
  // and how the medication reminder that follows it ended (none when it went through).
  , val isSending: Boolean = false
  , val medicationReminderStatus: PatientSurveyCreationStatus? = null
) {
  /** The survey's title, as its template names it. */
  val surveyTitle: String? get() = surveyTemplate?.title

  data class Patient(
    val patient: PatientSurveyGeneric
  )
  /**
   * filteredAnswers is computed once, at construction. Answers that are not strings, such as
   * numbers or lists, are dropped, so {"a":"x","b":3} yields {"a":"x"}.
   */
  data class PatientSurveyCreatedSurveyInfos(
    val code: String?,
    val patient: String,
    val patientObject: PatientSurveyGeneric,
    val slug: String,
    val created: String,
    val answers: Map<String, Any>,
    val isComplete: Boolean,
    val score: List<SurveyScore>,
    val isConsent: Boolean,
    val isValidate: Boolean?,
    val nextTest: String?,
    val comment: String?
  ) {
    // Only the answers whose value is a string.
    val filteredAnswers: Map<String, String> = answers.mapNotNull { (key, value) -> if (value is String) { key to value } else { null } }.toMap()

    data class SurveyScore(
      val bold: Boolean?,
      val content: String
    )
  }
}
