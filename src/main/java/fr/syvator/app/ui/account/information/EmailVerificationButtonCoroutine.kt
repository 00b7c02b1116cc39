/*
 * Sends the entered verification code for the account with the given slug. It applies the returned
 * data to the account data source, then either sends a success event on the event channel or shows
 * the error message.
 */
package fr.syvator.app.ui.account.information

import app.repository.JsonMapper
import fr.syvator.app.domain.entities.account.TokenRequest
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.Group
import results.Outcome

suspend fun AccountInformationSubFormViewModel.emailVerificationButton(
    slug: String,
    emailVerificationCode: String,
    emailVerificationGroup: Group?,
) {

    showError(null)

    val requestBody = TokenRequest(
        token = emailVerificationCode,
    )

    val result = JsonMapper.runInDispatcher(balancerRepository) {
        // The update is applied inside the dispatched block, right after the API call returns and
        // before the outcome is handled here.
        balancerRepository.balancerApi.checkAccountEmailToken(slug, requestBody)
            .also { balancerRepository.accountDataSource.applyUpdate(it) }
    }

    // Re-enabled on both outcomes so a wrong code can be corrected and sent again.
    emailVerificationGroup?.enabledCondition = Condition.True

    when (result) {
        is Outcome.OutcomeSuccess -> {
            eventChannel.send(AccountInformationSubFormViewModel.Outcome.Success)
        }

        is Outcome.OutcomeError -> {
            showError(result.errorMessage)
        }
    }
}
