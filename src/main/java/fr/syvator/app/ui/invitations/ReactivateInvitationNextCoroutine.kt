/*
 * Runs as a coroutine block. It disables every form group, clears the error and hides the
 * generic-account switch, then calls the reactivation endpoint through safeApiCall. Errors are
 * handled as in InvitationNextClickedCoroutine. On success, unlike creation, the groups are not
 * re-enabled here: the submission is tracked, then ReactivationDone is emitted on the view model's
 * events.
 */
package fr.syvator.app.ui.invitations

import fr.syvator.app.domain.entities.account.AccountInvitationReactivateRequest

import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.fields.SwitchField

import app.repository.AccountInvitationReactivation as ReactivateInvitationCall
import app.repository.safeApiCall
import results.AppError
import results.Outcome
import tracking.TrackingEvent

/**
 * Reactivates an existing invitation identified by the step's userSlug. Form handling on failure
 * matches creation; success emits ReactivationDone.
 */
class ReactivateInvitationNextCoroutine(
    val viewModel: PrilaTorViewModel,
    val request: AccountInvitationReactivateRequest,
    val action: PrilaTorViewModel.FormAction.FormReady,
    val generic: SwitchField?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        viewModel.form?.groups?.forEach { group -> group.enabledCondition = Condition.False }
        viewModel.setError(null)
        generic?.visibleCondition = Condition.False
        // The id is captured before the call and sent with the account id and the request.
        val invitationId = action.userSlug.orEmpty()
        val repository = viewModel.accountRepository
        val outcome = safeApiCall(
            repository,
            ReactivateInvitationCall(repository, viewModel.accountId, invitationId, request)::invoke,
        )

        when (outcome) {
            is Outcome.OutcomeError -> {
                when (val error = outcome.error) {
                    is AppError.ApiError -> {
                        // A generic account has to be confirmed through the switch
                        if (error.error?.type == "generic-account") {
                            generic?.value = true
                            // No error message is set on this path; with a null switch nothing
                            // changes on screen.
                            generic?.visibleCondition = Condition.True
                        } else {
                            viewModel.setError(error.message())
                        }
                    }

                    else -> viewModel.setError(error.message())
                }
                // Groups are re-enabled after either kind of failure, so the form can be edited
                // and sent again.
                viewModel.form?.groups?.forEach { group -> group.enabledCondition = Condition.True }
            }

            is Outcome.OutcomeSuccess -> {
                viewModel.tracker.track(TrackingEvent.InvitationSubmitted)
                val events = viewModel.events
                val event = PrilaTorEvent.ReactivationDone
                // Tracking comes before the emit, so it is recorded even if emit suspends.
                events.emit(event)
            }
        }
    }
}
