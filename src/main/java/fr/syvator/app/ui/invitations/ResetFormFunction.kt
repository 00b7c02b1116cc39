/*
 * Clears the form's error state by dispatching an ErrorState with no message.
 */
package fr.syvator.app.ui.invitations

internal class ResetFormFunction(private val viewModel: PrilaTorViewModel): ()->Unit {
    override fun invoke() {
        viewModel.dispatch(PrilaTorViewModel.FormAction.ErrorState(errorMessageId = null, null))
    }

}
