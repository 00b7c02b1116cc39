package fr.syvator.app.ui.patient.survey

import results.Outcome
import repository.CreateSurveyCall
import repository.RepositoryCalls
import app.ui2.PlSnackbarKt

@kotlin.coroutines.jvm.internal.DebugMetadata(
    c = "fr.syvator.app.ui.patient.survey.PatientSurveyCreateSurveyViewModel\$process\$1",
    f = "PatientSurveyCreateSurveyViewModel.kt",
    l = [242, 250],
    m = "invokeSuspend"
)
/**
 * Resumable body of the view model's process step. Label 0 starts the create-survey call, label 1
 * resumes with its outcome, and label 2 resumes after the pop-back event is sent.
 */
class ProcessSurveyCreationContinuation(
    @JvmField val viewModel: PatientSurveyCreateSurveyViewModel,
    continuation: kotlin.coroutines.Continuation<*>?
) : kotlin.coroutines.jvm.internal.SuspendLambda(2, continuation as kotlin.coroutines.Continuation<Any?>?), kotlin.jvm.functions.Function2<Any?, Any?, Any?> {
    @JvmField
    var label: Int = 0

    override fun create(value: Any?, completion: kotlin.coroutines.Continuation<*>): kotlin.coroutines.Continuation<kotlin.Unit> {
        return ProcessSurveyCreationContinuation(viewModel, completion) as kotlin.coroutines.Continuation<kotlin.Unit>
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope as kotlinx.coroutines.CoroutineScope, completion as kotlin.coroutines.Continuation<*>) as ProcessSurveyCreationContinuation)
            .invokeSuspend(kotlin.Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        var outcome = result
        val suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED
        val currentLabel = this.label
        val viewModel = this.viewModel
        // Any label other than 0, 1 or 2 means resume reached this object before it was started,
        // so it throws.
        if (currentLabel != 0) {
            if (currentLabel != 1) {
                if (currentLabel != 2) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                kotlin.ResultKt.throwOnFailure(outcome)
                // Label 2 has no work left once the event was emitted.
                return kotlin.Unit
            }
            kotlin.ResultKt.throwOnFailure(outcome)
        } else {
            kotlin.ResultKt.throwOnFailure(outcome)
            val repository = viewModel.repository
            // Label is stored before the call so that a suspended call resumes into the outcome
            // handling below.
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
                val current = snackbarState.value
            } while (!snackbarState.a(current, PlSnackbarKt.showSnackbarEvent(30, message, null, null)))
        } else {
            // The outcome must be either an error or a success; anything else throws.
            if (response !is Outcome.OutcomeSuccess) {
                throw kotlin.NoWhenBranchMatchedException()
            }
            val events = viewModel.events
            val event = SurveyScreenEvent.PopBack
            // Label 2 is stored before emitting so that a suspended emit resumes straight into the
            // finished state.
            this.label = 2
            if (events.emit(event, this) === suspended) {
                return suspended
            }
        }
        return kotlin.Unit
    }
}
