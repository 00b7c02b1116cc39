/*
 * Creates a survey in the given mode on the team session looked up by the survey ID.
 */
package app.repository

import fr.syvator.app.domain.entities.patient.PatientSurveyCreateSurveyRequest

suspend fun PatientSurveyRepository.apiGetSurveyFormTemplate(
    surveyId: String,
    mode: String,
    request: PatientSurveyCreateSurveyRequest,
) = getTeamSession(surveyId).createSurvey(mode, request)
