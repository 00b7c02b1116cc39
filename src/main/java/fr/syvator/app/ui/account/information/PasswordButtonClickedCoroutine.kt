package fr.syvator.app.ui.account.information

import app.repository.BalancerSetAccountPassword
import app.repository.runInDispatcher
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
    // Clears an earlier error before the request so that a stale message does not stay up during
    // the call.
    viewModel.showError(null)
    val data = PasswordRequest(oldPassword, newPassword)
    val result = run {
        val repository = viewModel.balancerRepository
        repository.runInDispatcher(
            BalancerSetAccountPassword(repository, accountId, data, null)
        )
    }
    // The group is enabled again on every outcome, so the user can retry after an error.
    passwordGroup?.enabledCondition = Condition.True
    when (result) {
        is Outcome.Error -> viewModel.showError(result.errorMessage)
        is Outcome.Success -> viewModel.eventChannel.emit(
            AccountInformationSubFormViewModel.Outcome.PasswordChanged
        )
    }
}
