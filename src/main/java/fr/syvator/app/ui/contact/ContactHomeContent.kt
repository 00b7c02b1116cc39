/*
 * Shows every contact from the home screen state in a list that fills the available space. Item
 * clicks and contact toggles go to the home view model.
 */
package fr.syvator.app.ui.contact

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

class ContactHomeContent(private val fragment: ContactHomeFragment,private val state: State<ContactHomeViewModel.State>) {
    @Composable
    public final operator fun invoke() {
        ContactListContent(
            state.value.contacts.all,
            fragment.viewModel::onItemClicked,
            fragment.viewModel::toggleContact,
            Modifier.fillMaxSize(),
            null)
    }
}
