/*
 * A parameterless callback that asks the invitation loader view model to load.
 */
package app.forms2

import fr.syvator.app.ui.register.RegisterInvitationLoaderViewModel

internal class ForwardingDataSource(
    private val viewModel: RegisterInvitationLoaderViewModel
) : () -> Unit {
    override fun invoke() {
        viewModel.load()
    }
}
