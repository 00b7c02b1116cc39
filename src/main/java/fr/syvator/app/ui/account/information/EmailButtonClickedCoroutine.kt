package fr.syvator.app.ui.account.information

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

    val result = balancerRepository.AddEmail(
        slug = slug,
        requestBody = requestBody,
    )

    // The group is re-enabled on both success and error, before the result is handled.
    emailGroup?.setEnabledCondition(Condition.True)

    when (result) {
        is Outcome.OutcomeSuccess -> {
            // On success the form moves to the email verification step for this address.
            showStep(AccountInformationSubFormViewModel.Type.EmailVerificationType(email))
        }

        is Outcome.OutcomeError -> {
            showError(result.errorMessage)
        }
    }
}
