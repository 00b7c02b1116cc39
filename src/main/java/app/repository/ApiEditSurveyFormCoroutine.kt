/*
 * Sends the edited survey through the team's session, then writes the server's survey into the
 * create-survey cache under the team and survey key before returning it.
 */
package app.repository

import fr.syvator.app.domain.entities.patient.PatientSurveyCreateSurvey
import fr.syvator.app.domain.entities.patient.PatientSurveyEditCreatedSurveyPostRequest
import fr.syvator.app.store.TeamStoreKey

public suspend fun PatientSurveyRepository.apiEditSurveyForm(
  teamId: String,
  surveyId: String,
  updateSurveyCall: PatientSurveyEditCreatedSurveyPostRequest,
): PatientSurveyCreateSurvey {
  val session = getTeamSession(teamId)

  val data = session.editSurvey(
    surveySlug = surveyId,
    request = updateSurveyCall,
  )
  // Caching as new Values
  val cacheKey = TeamStoreKey(teamId, surveyId)
  // The block ignores any cached value and replaces it with the response.
  patientSurveyDataSource.createSurveys.update(key = cacheKey) {
    data
  }

  return data
}
