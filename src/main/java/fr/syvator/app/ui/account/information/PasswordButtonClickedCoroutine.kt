/*
 * Changes an account's password and reports the result on the sub-form view model. It clears the
 * previous error and runs the request through JsonMapper.runInDispatcher. It then re-enables the
 * password group, and either shows the error message or sends PasswordChanged on the event
 * channel.
 */
package fr.syvator.app.ui.account.information

import app.repository.setAccountPassword
import app.repository.JsonMapper
import fr.syvator.app.domain.entities.account.PasswordRequest
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.Group
import results.Outcome

suspend fun passwordButtonClicked(
    viewModel: AccountInformationSubFormViewModel,
    accountId: String,
    oldPassword: String,
    newPassword: String,
    passwordGroup: Group?
) {
    viewModel.showError(null)
    val data = PasswordRequest(oldPassword, newPassword)
    val result = run {
        val repository = viewModel.balancerRepository
        JsonMapper.runInDispatcher(repository) {
            setAccountPassword(repository, accountId, data)
        }
    }
    // This runs for both outcomes and before either is handled, so the group is usable again after
    // an error.
    passwordGroup?.enabledCondition = Condition.True
    when (result) {
        is Outcome.OutcomeError -> viewModel.showError(result.errorMessage)
        is Outcome.OutcomeSuccess -> viewModel.eventChannel.send(
            AccountInformationSubFormViewModel.Outcome.PasswordChanged
        )
    }
}
