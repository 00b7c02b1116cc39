/*
 * Checks a phone verification token for an account through the balancer repository and reports the
 * result to the sub-form view model. A failure shows the outcome's error message, and a success
 * sends Success on the view model's event channel.
 */
package fr.syvator.app.ui.account.information

import fr.syvator.app.domain.entities.account.TokenRequest
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.Group
import results.Outcome
import app.repository.JsonMapper
import app.repository.checkAccountPhoneToken

/**
 * Action to request a phone verification token
 */
internal class PhoneVerificationButtonClickedCoroutine(
    private val viewModel: AccountInformationSubFormViewModel,
    private val accountId: String,
    private val token: String,
    private val group: Group?,
) {
    suspend fun invokeSuspend(): Unit {
        // Clears any earlier error before the request so an old message does not stay next to the
        // new result.
        viewModel.showError(null)
        val tokenRequest = TokenRequest(token = token)
        when (val outcome = JsonMapper.runInDispatcher(viewModel.balancerRepository) { viewModel.balancerRepository.checkAccountPhoneToken(accountId, tokenRequest) }) {
            is Outcome.OutcomeError -> {
                // The group is re-enabled on both outcomes so the form can be used again, whether
                // to retry or after success.
                group?.enabledCondition = Condition.True
                viewModel.showError(outcome.errorMessage)
            }
            is Outcome.OutcomeSuccess -> {
                group?.enabledCondition = Condition.True
                viewModel.eventChannel.send(AccountInformationSubFormViewModel.Outcome.Success)
            }
        }
    }
}
