/*
 * Allows resending only when the contacts state is Accepted, then rebuilds the activity's options
 * menu.
 */
package fr.syvator.app.ui.invitations

import androidx.compose.runtime.State

internal class UpdateOptionsMenuCoroutine(val fragment: PrilaTorFragment, val userState: State<PrilaTorViewModel.PrilaTorState2>) {
    operator fun invoke() {
        fragment.optionsMenuState.canBeResent = userState.value.contactsState is PrilaTorViewModel.ContactsState.Accepted
        fragment.activity?.invalidateOptionsMenu()
    }
}
