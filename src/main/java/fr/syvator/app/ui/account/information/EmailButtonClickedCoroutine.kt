/*
 * Submits an email address for the account with the given slug. On success the form moves to the
 * email verification step for that address; on failure the returned error message is shown.
 */
package fr.syvator.app.ui.account.information

import app.repository.BalancerAddEmailContinuation
import app.repository.JsonMapper
import fr.syvator.app.domain.entities.account.EmailRequest
import io.github.brarotro.kotoseform.Condition
import io.github.brarotro.kotoseform.Group
import results.Outcome

suspend fun AccountInformationSubFormViewModel.emailButtonClicked(
    slug: String,
    email: String,
    emailGroup: Group?,
) {

    // Clears any earlier error before the new request.
    showError(null)

    val requestBody = EmailRequest(
        email = email,
    )

    val result = JsonMapper.runInDispatcher(balancerRepository) {
        BalancerAddEmailContinuation(balancerRepository, slug, requestBody).invoke()
    }

    // Re-enabled on both outcomes so the user can edit and resubmit after an error.
    emailGroup?.enabledCondition = Condition.True

    when (result) {
        is Outcome.OutcomeSuccess -> {
            showStep(AccountInformationSubFormViewModel.Type.EmailVerificationType(email))
        }

        is Outcome.OutcomeError -> {
            showError(result.errorMessage)
        }
    }
}
