/*
 * Adds a phone number to an account. It clears the previous error and runs the request through
 * JsonMapper.runInDispatcher. It then re-enables the phone group and either shows the error or
 * moves to a verification step.
 */
package fr.syvator.app.ui.account.information

import app.repository.BalancerAddPhoneContinuation
import app.repository.JsonMapper
import fr.syvator.app.domain.entities.account.PhoneRequest
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.Group
import results.Outcome

suspend fun phoneButtonClicked(
    viewModel: AccountInformationSubFormViewModel,
    accountId: String,
    phone: String,
    phoneGroup: Group?
) {
    viewModel.showError(null)
    val data = PhoneRequest(phone)
    val result = run {
        val repository = viewModel.balancerRepository
        JsonMapper.runInDispatcher(repository) {
            BalancerAddPhoneContinuation(repository, accountId, data).invoke()
        }
    }
    // This runs whatever the result, so the group can be used again after an error.
    phoneGroup?.enabledCondition = Condition.True
    // On success, the number that was just sent is carried into PhoneVerificationType.
    when (result) {
        is Outcome.OutcomeError -> viewModel.showError(result.errorMessage)
        is Outcome.OutcomeSuccess -> viewModel.showStep(
            AccountInformationSubFormViewModel.Type.PhoneVerificationType(phone)
        )
    }
}
