/*
 * Handles a submitted string by building a redirection from the configured redirect URI. It then
 * requests the SSO action in the view model's coroutine scope, which is cancelled together with
 * the view model.
 */
package app.ui.form

import androidx.lifecycle.viewModelScope
import fr.syvator.app.domain.entities.SsoAction
import fr.syvator.app.ui.account.information.AccountInformationViewModel
import kotlinx.coroutines.launch

class SsoRedirectLambda(private val receiver: AccountInformationViewModel) : (String) -> Unit {
  override fun invoke(value: String) {
    val redirection = SsoAction.BuildRedirection(receiver.configuration.get().redirectUri)
    receiver.viewModelScope.launch { receiver.requestSsoAction(value, redirection) }
  }
}
