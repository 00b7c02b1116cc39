package fr.syvator.app.domain.entities.patient

import fr.syvator.app.domain.entities.Config

data class PatientSurveyCreateSurvey(
  val survey: PatientSurveyCreatedSurveyInfos,
  val surveyTemplate: Config.PatientSurveyTemplate?
) {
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
