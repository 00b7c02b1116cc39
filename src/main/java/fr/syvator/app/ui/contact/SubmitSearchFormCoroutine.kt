/*
 * Checks an account invitation through the view model's balancerRepository and records the result
 * in its uiState. An error clears the loading flag and shows the error message in a snackbar,
 * while success moves the step to CheckedContact with the returned data and also clears the flag.
 */
package fr.syvator.app.ui.contact

import fr.syvator.app.domain.entities.account.AccountInvitationCheckRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.update
import results.Outcome

// Coroutine launched by ContactAddViewModel.submitSearchForm to check an account invitation
internal class SubmitSearchFormCoroutine(
    val viewModel: ContactAddViewModel,
    val request: AccountInvitationCheckRequest
) : suspend (CoroutineScope) -> Unit {

	override suspend fun invoke(scope: CoroutineScope) {
		// The call suspends until the repository replies, and the when handles both Outcome cases.
		when (val result = this.viewModel.balancerRepository.checkAccountInvitation(this.request)) {
			is Outcome.OutcomeError -> {
				this.viewModel.uiState.update { previous ->
					previous.copy(checkContactReqLoading = false)
				}

				this.viewModel.showSnackbarError(result.error.message())
			}
			is Outcome.OutcomeSuccess -> {
				this.viewModel.uiState.update { previous ->
					previous.copy(
						step = ContactAddViewModel.Step.CheckedContact(result.data),
						checkContactReqLoading = false
					)
				}
			}
		}
	}
}
