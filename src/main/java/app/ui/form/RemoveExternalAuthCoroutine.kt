/*
 * Asks the SSO repository to remove one external login, by its id, from the view model's current
 * account. When there is no account slug, nothing is sent.
 */
package app.ui.form

import app.domain.entities.account.SsoRemoveRequest
import app.repository.removeSso
import fr.syvator.app.ui.account.information.AccountInformationViewModel

class RemoveExternalAuthCoroutine(
    private val viewModel: AccountInformationViewModel,
    private val authId: String
) {
    suspend operator fun invoke() {
        val accountSlug = viewModel.account?.slug
        accountSlug?.let {
            viewModel.ssoRepository.removeSso(it, SsoRemoveRequest(authId))
        }
    }
}
