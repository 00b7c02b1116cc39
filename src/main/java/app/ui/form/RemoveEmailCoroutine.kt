/*
 * Asks the view model's repository to remove one email from the account, then reports the outcome
 * through the same view model. An error shows the returned error, and success shows the
 * removed-email message.
 */
package app.ui.form

import fr.syvator.app.R
import fr.syvator.app.domain.entities.Account
import fr.syvator.app.domain.entities.account.EmailRequest
import results.Outcome
import app.text.StringResource
import fr.syvator.app.ui.account.information.AccountInformationViewModel

class RemoveEmailCoroutine(
    private val viewModel: AccountInformationViewModel,
    private val account: Account,
    private val email: String
) {
    suspend operator fun invoke() {
        when (val updateResult = viewModel.balancerRepository.removeAccountEmail(
        account.slug,
        EmailRequest(email)
        )) {

        // on error
        is Outcome.OutcomeError -> viewModel.showError(updateResult.error)

        // on success
        is Outcome.OutcomeSuccess -> viewModel.showMessage(
            StringResource(R.string.account_information_email_removed_message)
        )
        }
        // Runs after both outcomes, so loading ends whether the removal failed or succeeded.
        viewModel.setLoading(false)
    }
}
