/*
 * Clears the invitation error state by dispatching an ErrorState with both values null.
 */
package fr.syvator.app.ui.invitations

fun PrilaTorViewModel.resetInvitation() {
    dispatch(PrilaTorViewModel.FormAction.ErrorState(null, null))
}
