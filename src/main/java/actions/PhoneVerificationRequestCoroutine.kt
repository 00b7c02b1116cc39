package actions

import fr.syvator.app.domain.entities.Account
import fr.syvator.app.domain.entities.account.PhoneRequest
import fr.syvator.app.ui.account.information.AccountInformationSubFormViewModel
import fr.syvator.app.ui.account.information.AccountInformationViewModel
import app.repository.safeApiCall
import results.Outcome

/**
 * Asks the balancer to send a verification code to [phone], a pending phone of [account]
 * (PhoneVerificationRequestFunction), then opens the phone verification step where the code is
 * typed; an error shows in the snackbar. The verification control is enabled again on both outcomes.
 */
class PhoneVerificationRequestCoroutine(
    private val viewModel: AccountInformationViewModel,
    private val account: Account,
    private val phone: String
) {
    suspend fun invokeSuspend() {
        val repository = viewModel.balancerRepository
        val result = repository.safeApiCall { repository.balancerApi.sendAccountPhoneToken(account.slug, PhoneRequest(phone)) }
        viewModel.setPhoneVerificationEnabled(true)
        when (result) {
            is Outcome.OutcomeError -> viewModel.showError(result.error)
            is Outcome.OutcomeSuccess -> viewModel.showStep(
                AccountInformationSubFormViewModel.Type.PhoneVerificationType(phone)
            )
        }
    }
}
