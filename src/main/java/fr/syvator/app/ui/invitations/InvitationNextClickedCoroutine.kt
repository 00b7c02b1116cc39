package fr.syvator.app.ui.invitations

import fr.syvator.app.domain.entities.account.AccountInvitationCreateRequest
import fr.syvator.app.domain.entities.account.AccountInvitationCreateResponse

import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.fields.SwitchField

import repository.CreateInvitationCall
import app.repository.safeApiCall
import results.ApiError
import results.ApiResult
import tracking.TrackingEvent

@kotlin.coroutines.jvm.internal.DebugMetadata(
    c = "fr.syvator.app.ui.invitations.PrilaTorViewModel\$onPrilaTorNextClicked\$1",
    f = "PrilaTorViewModel.kt",
    l = [1349],
    m = "invokeSuspend"
)
/**
 * Next action of the invitation form. It disables every group, clears the error, hides the switch,
 * sends the create request, then handles the result.
 */
class InvitationNextClickedCoroutine(
    val viewModel: PrilaTorViewModel,
    val switchField: SwitchField?,
    val request: kotlin.jvm.internal.Ref.ObjectRef<AccountInvitationCreateRequest>,
    completion: kotlin.coroutines.Continuation<*>?
) : kotlin.coroutines.jvm.internal.SuspendLambda(2, completion as kotlin.coroutines.Continuation<Any?>?), kotlin.jvm.functions.Function2<Any?, Any?, Any?> {
    var label = 0

    override fun create(value: Any?, completion: kotlin.coroutines.Continuation<*>): kotlin.coroutines.Continuation<kotlin.Unit> {
        return InvitationNextClickedCoroutine(viewModel, switchField, request, completion) as kotlin.coroutines.Continuation<kotlin.Unit>
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as kotlinx.coroutines.CoroutineScope, p2 as kotlin.coroutines.Continuation<*>) as InvitationNextClickedCoroutine).invokeSuspend(kotlin.Unit)
    }

    public override fun invokeSuspend(result: Any?): Any? {
        var outcome = result
        val suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED
        val swipePermissionField = switchField

        // label 0 is the first entry and 1 a resume after safeApiCall. Any other value means
        // resume was called without invoke.
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            kotlin.ResultKt.throwOnFailure(outcome)
        } else {
            kotlin.ResultKt.throwOnFailure(outcome)
            // Groups are disabled before the call so the form cannot change mid-request. Both the
            // Failure and Success branches re-enable them.
            viewModel.form?.groups?.forEach { group -> group.enabledCondition = Condition.Companion.getFalse() }
            viewModel.setError(null)
            // Hidden again on every attempt. It reappears only on a generic-account error.
            swipePermissionField?.visibleCondition = Condition.Companion.getFalse()
            // Read at this point, so later changes to the holder do not affect this request.
            val currentRequest = request.m
            // Set before the call so a resumption goes straight to the result handling.
            label = 1
            val repository = viewModel.accountRepository
            outcome = safeApiCall(
                repository,
                CreateInvitationCall(repository, viewModel.accountId, currentRequest, null),
                this
            )
            if (outcome === suspended) {
                return suspended
            }
        }

        // A result that is neither Failure nor Success throws kotlin.NoWhenBranchMatchedException.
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

                // Re-enabled on every failure, including the generic-account case, so the user can
                // resubmit.
                viewModel.form?.groups?.forEach { group -> group.enabledCondition = Condition.Companion.getTrue() }
            }

            is ApiResult.Success -> {
                viewModel.form?.groups?.forEach { group -> group.enabledCondition = Condition.Companion.getTrue() }
                viewModel.setFormAction(
                    PrilaTorViewModel.FormAction.InvitationCreated(apiResult.value as AccountInvitationCreateResponse)
                )
                // Tracked only on success and after the form action is set.
                viewModel.tracker.track(TrackingEvent.InvitationSubmitted)
            }

            else -> throw kotlin.NoWhenBranchMatchedException()
        }

        return kotlin.Unit
    }
}
