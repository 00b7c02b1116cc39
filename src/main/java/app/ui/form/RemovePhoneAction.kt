/*
 * Asks the repository to remove the phone at phoneIndex from the account, passing the
 * removePassword flag, then shows either the error or a confirmation message through the view
 * model.
 */
package app.ui.form

import results.Outcome
import app.text.StringResource
import fr.syvator.app.R
import fr.syvator.app.domain.entities.Account
import fr.syvator.app.domain.entities.account.RemovePhoneRequest
import fr.syvator.app.ui.account.information.AccountInformationViewModel

class RemovePhoneAction(
    val viewModel: AccountInformationViewModel,
    val account: Account,
    val removePassword: Boolean,
    val phoneIndex: Int
) {
    suspend fun execute() {
        when (val result = viewModel.balancerRepository.removePhone(
                account.slug,
                RemovePhoneRequest(removePassword, phoneIndex)
            )) {
            is Outcome.OutcomeError -> viewModel.showError(result.error)
            is Outcome.OutcomeSuccess -> viewModel.showMessage(
                StringResource(R.string.account_information_phone_removed_message)
            )
        }
        // Loading is cleared after both outcomes, once the suspend call has returned.
        viewModel.setLoading(false)
    }
}
