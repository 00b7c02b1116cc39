/*
 * Triggers the invitation loader view model's load when called.
 */
package app.forms2

import fr.syvator.app.ui.register.RegisterInvitationLoaderViewModel

internal fun registerScreenEffect(
    viewModel: RegisterInvitationLoaderViewModel
) {
    viewModel.load()
}
