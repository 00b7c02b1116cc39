/*
 * Loads a survey by returning loadPatientSummary for the same key, typed through the
 * FormSessionInitializer alias; a null result passes through.
 */
package app.repository

import fr.syvator.app.domain.entities.patient.PatientSurveyCreateSurvey as FormSessionInitializer
import fr.syvator.app.store.TeamStoreKey

internal suspend fun PatientSurveyRepository.loadSurvey(surveyStoreKey: TeamStoreKey): FormSessionInitializer? {
    return loadPatientSummary(surveyStoreKey)
}
