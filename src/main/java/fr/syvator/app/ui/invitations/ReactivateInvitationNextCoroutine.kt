package fr.syvator.app.ui.invitations

import fr.syvator.app.domain.entities.account.AccountInvitationReactivateRequest

import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.fields.SwitchField

import repository.ReactivateInvitationCall
import app.repository.safeApiCall
import results.ApiError
import results.ApiResult
import tracking.TrackingEvent

@kotlin.coroutines.jvm.internal.DebugMetadata(
    c = "fr.syvator.app.ui.invitations.PrilaTorViewModel\$onReactivatePrilaTorNextClicked\$1",
    f = "PrilaTorViewModel.kt",
    l = [1390, 1409],
    m = "invokeSuspend"
)
/**
 * Reactivates an existing invitation identified by mode.invitationId. Form handling on failure
 * matches creation; success emits ReactivationDone.
 */
class ReactivateInvitationNextCoroutine(
    val viewModel: PrilaTorViewModel,
    val switchField: SwitchField?,
    val mode: PrilaTorViewModel.FormAction.ReactivateMode,
    val application: AccountInvitationReactivateRequest,
    completion: kotlin.coroutines.Continuation<*>?
) : kotlin.coroutines.jvm.internal.SuspendLambda(2, completion as kotlin.coroutines.Continuation<Any?>?), kotlin.jvm.functions.Function2<Any?, Any?, Any?> {
    var label = 0

    override fun create(value: Any?, completion: kotlin.coroutines.Continuation<*>): kotlin.coroutines.Continuation<kotlin.Unit> {
        return ReactivateInvitationNextCoroutine(viewModel, switchField, mode, application, completion) as kotlin.coroutines.Continuation<kotlin.Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as kotlinx.coroutines.CoroutineScope, p2 as kotlin.coroutines.Continuation<*>) as ReactivateInvitationNextCoroutine).invokeSuspend(kotlin.Unit)
    }

    public override fun invokeSuspend(result: Any?): Any? {
        var outcome = result
        val suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED
        val swipePermissionField = switchField

        // label 1 resumes after the API call. Label 2 resumes after the emit and just finishes.
        if (label != 0) {
            if (label != 1) {
                if (label != 2) {
                    throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                }
                kotlin.ResultKt.throwOnFailure(outcome)
                return kotlin.Unit
            }
            kotlin.ResultKt.throwOnFailure(outcome)
        } else {
            kotlin.ResultKt.throwOnFailure(outcome)
            viewModel.form?.groups?.forEach { group -> group.enabledCondition = Condition.Companion.getFalse() }
            viewModel.setError(null)
            swipePermissionField?.visibleCondition = Condition.Companion.getFalse()
            // The id and request are captured before label changes and sent with the account id.
            val invitationId = mode.invitationId
            label = 1
            val u = application
            val repository = viewModel.accountRepository
            outcome = safeApiCall(
                repository,
                ReactivateInvitationCall(repository, viewModel.accountId, invitationId, u, null),
                this
            )
            if (outcome === suspended) {
                return suspended
            }
        }

        when (val apiResult = outcome as ApiResult<*>) {
            is ApiResult.Failure -> {
                when (val error = apiResult.error) {
                    is ApiError.Response -> {
                        // A generic account has to be confirmed through the switch
                        if (error.body?.type == "generic-account") {
                            swipePermissionField?.setValue(true)
                            swipePermissionField?.visibleCondition = Condition.Companion.getTrue()
                        } else {
                            viewModel.setError(apiResult.message())
                        }
                    }

                    else -> viewModel.setError(apiResult.message())
                }
                // Every failure re-enables the groups, the generic-account case included.
                viewModel.form?.groups?.forEach { group -> group.enabledCondition = Condition.Companion.getTrue() }
            }

            is ApiResult.Success -> {
                // Here tracking precedes the event, and the groups are not re-enabled on success.
                viewModel.tracker.track(TrackingEvent.InvitationSubmitted)
                val events = viewModel.events
                val event = PrilaTorEvent.ReactivationDone
                // Set before emit so a suspended emission resumes into the label 2 branch and
                // returns.
                label = 2
                if (events.emit(event, this) === suspended) {
                    return suspended
                }
            }

            else -> throw kotlin.NoWhenBranchMatchedException()
        }

        return kotlin.Unit
    }
}
