/*
 * Result of creating a survey: success wraps the created data, while failure is a single object
 * with no payload.
 */
package fr.syvator.app.ui.patient.survey

import fr.syvator.app.domain.entities.patient.PatientSurveyCreateSurvey

sealed class CreateSurveyResult {

    data class OnCreateSurveySuccess ( val surveyDatas: PatientSurveyCreateSurvey) : CreateSurveyResult()

    data object OnCreateSurveyFailure : CreateSurveyResult()

}
