/*
 * Validates a patient survey's diagnostic through the team API from getTeamSession, writes the
 * returned survey info into the cached created survey for that key, and returns it. The class
 * wraps this call as a no-argument suspend function.
 */
package app.repository

import fr.syvator.app.domain.entities.patient.PatientSurveyCreateSurvey
import fr.syvator.app.domain.entities.patient.PatientSurveyTerminateSurveyPostRequest
import fr.syvator.app.store.TeamStoreKey

suspend fun validateDiagnostic(
    repository: PatientSurveyRepository,
    storeKey: TeamStoreKey,
    surveyArgs: PatientSurveyTerminateSurveyPostRequest
): PatientSurveyCreateSurvey.PatientSurveyCreatedSurveyInfos {
    val teamApi = PatientSurveyRepository.getTeamSession(repository, storeKey.teamSlug)
    val newDiagnostic = teamApi.validateSurveyDiagnostic(storeKey.slug, surveyArgs)
    // The cached entry is copied with the new survey in place; when nothing is cached for the key,
    // the lambda yields null.
    repository.patientSurveyDataSource.createSurveys
        .update(storeKey) { it?.copy(survey = newDiagnostic) }
    return newDiagnostic
}

/**
 * [validateDiagnostic] of [patientSurveyKey] with [request], as a call that the created survey's
 * custom comment hands to `JsonMapper.runInDispatcher`.
 */
class ValidateDiagnosticContinuation(
    private val repository: PatientSurveyRepository,
    private val patientSurveyKey: TeamStoreKey,
    private val request: PatientSurveyTerminateSurveyPostRequest,
) : suspend () -> PatientSurveyCreateSurvey.PatientSurveyCreatedSurveyInfos {
    override suspend fun invoke(): PatientSurveyCreateSurvey.PatientSurveyCreatedSurveyInfos =
        validateDiagnostic(repository, patientSurveyKey, request)
}
