/*
 * Adapts the contact home screen to the list composable, passing every contact from the view-model
 * state and forwarding item clicks and contact toggles to the fragment's view model.
 */
package fr.syvator.app.ui.contact

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

@Composable
internal fun ContactListContent(
    fragment: ContactHomeFragment,
    state: State<ContactHomeViewModel.State>,
) {
    ContactListContent(
        state.value.contacts.all,
        onItemClick = { fragment.viewModel.onItemClicked(it) },
        onToggleContact = { fragment.viewModel.toggleContact(it) },
        modifier = Modifier.fillMaxSize(),
        null,
    )
}
