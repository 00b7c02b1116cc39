package patient.survey

import app.repository.PatientSurveyReminderSuspendLambda
import app.repository.PatientSurveyRepository
import fr.syvator.app.store.TeamStoreKey
import results.Outcome

/**
 * Asks the server to remind the patient of the created survey [documentId] of the team
 * [organizationId] (its send-reminder call, through PatientSurveyReminderSuspendLambda); a refusal or
 * a failed call comes back as an Outcome.OutcomeError (loadSurveyTemplateCoroutine shows either).
 */
internal suspend fun PatientSurveyRepository.sendPatientSurveyReminder(organizationId: String, documentId: String): Outcome<Unit> =
    runInDispatcher { PatientSurveyReminderSuspendLambda(this, TeamStoreKey(organizationId, documentId), documentId)() }
