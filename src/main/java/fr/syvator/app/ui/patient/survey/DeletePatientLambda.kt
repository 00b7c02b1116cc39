/*
 * Deletes the patient survey for this view model's storeKey by running a delete continuation
 * through JsonMapper.runInDispatcher.
 */
package fr.syvator.app.ui.patient.survey

import app.repository.JsonMapper
import app.repository.PatientSurveyDeleteContinuation
import results.Outcome

internal fun PatientSurveyDetailsViewModel.deletePatientLambda(): suspend () -> Unit =
    {
        when (JsonMapper.runInDispatcher(
            repository = surveyRepository,
            continuation = PatientSurveyDeleteContinuation(
                repository = surveyRepository,
                patientSurveyKey = storeKey
            )
        )) {
            is Outcome.OutcomeError -> Unit
            is Outcome.OutcomeSuccess -> {
                // Only a success pops the back stack; an error result is ignored.
                sharingStarted.emit(PatientSurveyDetailsEvent.PopBackStack)
            }
        }
    }
