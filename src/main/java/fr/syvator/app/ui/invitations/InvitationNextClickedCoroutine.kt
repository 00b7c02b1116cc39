/*
 * Submits an invitation-creation request for the view model's account and updates the form from
 * the outcome. Before the call it disables every form group, clears the error and hides the
 * switch. On failure it re-enables the groups and either shows the switch set to true or sets the
 * error message. On success it re-enables the groups, sets an InvitationCreated action carrying
 * the response and tracks the submission.
 */
package fr.syvator.app.ui.invitations

import fr.syvator.app.domain.entities.account.AccountInvitationCreateRequest
import fr.syvator.app.domain.entities.account.AccountInvitationCreateResponse

import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.fields.SwitchField

import app.repository.accountInvitationCreate
import app.repository.safeApiCall
import results.AppError
import results.Outcome
import tracking.TrackingEvent

class InvitationNextClickedCoroutine(
    val viewModel: PrilaTorViewModel,
    val switchField: SwitchField?,
    val request: kotlin.jvm.internal.Ref.ObjectRef<AccountInvitationCreateRequest>,
) {
    suspend fun invokeSuspend() {
        val swipePermissionField = switchField

        viewModel.form?.groups?.forEach { group -> group.enabledCondition = Condition.False }
        viewModel.setError(null)
        swipePermissionField?.visibleCondition = Condition.False
        // The request is read from the shared reference when the coroutine runs, so whatever was
        // stored there last is what gets sent.
        val currentRequest = request.element
        val repository = viewModel.accountRepository
        val outcome = safeApiCall(repository) { repository.accountInvitationCreate(viewModel.accountId, currentRequest) }

        when (outcome) {
            is Outcome.OutcomeError -> {
                when (val error = outcome.error) {
                    is AppError.ApiError -> {
                        // A generic account has to be confirmed through the switch
                        if (error.error?.type == "generic-account") {
                            // No error message is set on this path; when switchField is null,
                            // neither the value nor the visibility changes.
                            swipePermissionField?.value = true
                            swipePermissionField?.visibleCondition = Condition.True
                        } else {
                            viewModel.setError(error.message())
                        }
                    }

                    else -> viewModel.setError(error.message())
                }

                // Re-enabling follows both error branches, so the form becomes editable again
                // after any failure, whatever its kind.
                viewModel.form?.groups?.forEach { group -> group.enabledCondition = Condition.True }
            }

            is Outcome.OutcomeSuccess -> {
                viewModel.form?.groups?.forEach { group -> group.enabledCondition = Condition.True }
                viewModel.setFormAction(
                    PrilaTorViewModel.FormAction.InvitationCreated(outcome.data as AccountInvitationCreateResponse)
                )
                // Tracking happens only on success, after the action has been set.
                viewModel.tracker.track(TrackingEvent.InvitationSubmitted)
            }
        }
    }
}
