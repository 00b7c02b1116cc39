/*
 * Runs the redirect-building SSO action for the chosen provider through the view model's SSO
 * repository. An error shows its message, and a Redirect response posts a Redirect event carrying
 * the URL.
 */
package fr.syvator.app.ui.account.information

import fr.syvator.app.domain.entities.SsoAction
import fr.syvator.app.domain.entities.SsoActionResponse
import results.Outcome

class OnProviderSelectedCoroutine(
  private val viewModel: AccountInformationViewModel,
  private val provider: String,
  private val action: SsoAction.BuildRedirection,
) {
  public suspend operator fun invoke(): Unit  {
    val request = action.request
    val outcome = viewModel.ssoRepository.performSsoAction(provider, request)
    when (outcome) {
      is Outcome.OutcomeError -> {
        val (error) = outcome
        viewModel.showError(error.errorMessage())
      }
      is Outcome.OutcomeSuccess -> {
        val (response) = outcome
        when (response) {
          is SsoActionResponse.Redirect -> {
            val url = response.url
            // Each event takes a fresh id from incrementAndGet on the shared counter, so two
            // redirects to the same URL still carry distinct ids.
            val event = AccountInformationViewModel.Event.Redirect(viewModel.eventCounter.incrementAndGet(), url)
            viewModel.postEvent(event)
          }
          else -> {
          }
        }
      }
    }
  }
}
