/*
 * Saves an invitation configuration inside a coroutine. It sends the update request for the
 * selected user through the view model's user repository. On success it dismisses the dialog. On
 * failure it shows the error and enables the groups it was given.
 */
package fr.syvator.app.ui.invitations

import fr.syvator.app.domain.entities.user.UpdateUserInvitationRequest
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.Group
import kotlinx.coroutines.CoroutineScope
import app.repository.JsonMapper
import app.repository.UpdateInvitationContinuation
import results.Outcome

internal class ConfigurationAddCoroutine(
    private val viewModel: PrilaTorViewModel,
    private val selectedOption: PrilaTorViewModel.FormAction,
    private val request: UpdateUserInvitationRequest,
    private val groups: List<Group>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val r = viewModel.userRepository
        // The selected option must be a Configuration action; any other kind makes this cast throw
        // before any request is sent.
        val sl = (selectedOption as PrilaTorViewModel.FormAction.Configuration).selection.userSlug
        val unwrappedValue = JsonMapper.runInDispatcher(
            r,
            UpdateInvitationContinuation(r, viewModel.userKey, sl, request, null)
        )
        when (unwrappedValue) {
            is Outcome.OutcomeError -> {
                viewModel.showError(unwrappedValue.errorMessage)
                // After the error is shown, every group passed in gets Condition.True as its
                // enabled condition, so the form stays usable after a failed save.
                for (group in groups) {
                    group.enabledCondition = Condition.True
                }
            }
            is Outcome.OutcomeSuccess -> viewModel.channel.emit(InvitationDialogEvent.Dismiss)
        }
    }
}
