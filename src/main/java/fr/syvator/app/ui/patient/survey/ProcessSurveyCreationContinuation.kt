/*
 * Runs survey creation for PatientSurveyCreateSurveyViewModel as a resumable step machine. The
 * first pass sends viewModel.surveyForm through RepositoryCalls.call. An error outcome puts a
 * snackbar event with the error message into snackbarState, and a success emits
 * SurveyScreenEvent.PopBack on viewModel.events. The label field records which suspension point a
 * resume continues from, so a run must be started through create or invoke before any resume.
 */
package fr.syvator.app.ui.patient.survey

import results.Outcome
import repository.CreateSurveyCall
import repository.RepositoryCalls
import app.ui2.PlSnackbarKt

@wk.e_2(
    c = "fr.syvator.app.ui.patient.survey.PatientSurveyCreateSurveyViewModel\$process\$1",
    f = "PatientSurveyCreateSurveyViewModel.kt",
    l = [242, 250],
    m = "invokeSuspend"
)
class ProcessSurveyCreationContinuation(
    @JvmField val viewModel: PatientSurveyCreateSurveyViewModel,
    continuation: uk.e_2<*>?
) : wk.i(2, continuation as uk.e_2<Any?>?), el.p_2<Any?, Any?, Any?> {
    @JvmField
    var label: Int = 0

    override fun create(value: Any?, completion: uk.e_2<*>): uk.e_2<qk.f0_2> {
        // Each start gets a new instance bound to the same view model, so its label begins at 0
        // again.
        return ProcessSurveyCreationContinuation(viewModel, completion) as uk.e_2<qk.f0_2>
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope as fo.d0_2, completion as uk.e_2<*>) as ProcessSurveyCreationContinuation)
            .invokeSuspend(qk.f0_2.a)
    }

    override fun invokeSuspend(result: Any?): Any? {
        var outcome = result
        val suspended = vk.a_2.COROUTINE_SUSPENDED
        val currentLabel = this.label
        val viewModel = this.viewModel
        // A resume at label 1 falls through with the repository result held in outcome; a resume
        // at label 2 means PopBack was already emitted, so it only returns.
        if (currentLabel != 0) {
            if (currentLabel != 1) {
                if (currentLabel != 2) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                qk.r_2.b(outcome)
                return qk.f0_2.a
            }
            qk.r_2.b(outcome)
        } else {
            qk.r_2.b(outcome)
            val repository = viewModel.repository
            // The label is set before the call so that a suspended call resumes into the result
            // handling below, not into a second request.
            this.label = 1
            outcome = RepositoryCalls.call(repository, CreateSurveyCall(repository, viewModel.surveyForm, null), this)
            if (outcome === suspended) {
                return suspended
            }
        }
        val response = outcome as Outcome
        if (response is Outcome.OutcomeError) {
            val message = response.exception.errorMessage()
            val snackbarState = viewModel.snackbarState
            // Replace the current snackbar state with the error message
            do {
                // Each pass rereads the value, and the loop repeats while snackbarState.a returns
                // false for that value and the new event built from 30 and the message.
                val current = snackbarState.value
            } while (!snackbarState.a(current, PlSnackbarKt.showSnackbarEvent(30, message, null, null)))
        } else {
            if (response !is Outcome.OutcomeSuccess) {
                // Reached only for an Outcome that is neither OutcomeError nor OutcomeSuccess.
                throw qk.m_2()
            }
            val events = viewModel.events
            val event = SurveyScreenEvent.PopBack
            this.label = 2
            if (events.emit(event, this) === suspended) {
                return suspended
            }
        }
        return qk.f0_2.a
    }
}
