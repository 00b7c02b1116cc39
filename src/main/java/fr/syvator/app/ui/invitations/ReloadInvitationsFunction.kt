/*
 * Resets the view model's form action to an ErrorState with both arguments null when invoked.
 */
package fr.syvator.app.ui.invitations

class ReloadInvitationsFunction(
    private val receiver: PrilaTorViewModel,
) : Function0<Unit> {
    override fun invoke() {
        receiver.updateFormAction(
            PrilaTorViewModel.FormAction.ErrorState(null, null),
        )
    }
}
