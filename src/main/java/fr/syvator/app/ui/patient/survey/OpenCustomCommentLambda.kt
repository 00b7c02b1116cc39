/*
 * Ends the survey for storeKey without validation, running the request through
 * JsonMapper.runInDispatcher. An error shows a snackbar with its message. Returned data emits
 * OpenCustomComment with the survey's score text. loadingState is set to true afterwards in either
 * case.
 */
package fr.syvator.app.ui.patient.survey

import fr.syvator.app.domain.entities.patient.PatientSurveyCreateSurvey
import fr.syvator.app.domain.entities.patient.PatientSurveyTerminateSurveyPostRequest
import app.repository.JsonMapper
import app.repository.ValidateDiagnosticContinuation
import fr.syvator.app.ui2.createSnackbarEvent
import kotlinx.coroutines.flow.update
import patient.survey.data
import patient.survey.error
import patient.survey.errorMessage

fun PatientSurveyCreateSurveyViewModel.openCustomCommentLambda(): suspend () -> Unit =
    {
        JsonMapper.runInDispatcher(
            repository = surveyRepository,
            continuation = ValidateDiagnosticContinuation(
                repository = surveyRepository,
                patientSurveyKey = storeKey,
                request = PatientSurveyTerminateSurveyPostRequest(
                    validation = false
                )
            )
        ).let {
            // The error and data checks are independent, so if both are non-null, both the
            // snackbar and the event happen.
            it.error?.also { error ->
                snackbarState.update { createSnackbarEvent(error.errorMessage) }
            }
            it.data?.also {
                // Score contents are joined with no separator, so scores "A" and "B" give "AB".
                events.emit(
                    SurveyScreenEvent.OpenCustomComment(
                        it.score.joinToString(
                            transform = PatientSurveyCreateSurvey.PatientSurveyCreatedSurveyInfos.SurveyScore::content,
                            separator = ""
                        )
                    )
                )
            }
        }
        loadingState.value = true
    }
