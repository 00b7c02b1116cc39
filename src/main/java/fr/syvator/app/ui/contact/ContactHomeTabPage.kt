/*
 * Draws one contact home tab: the tab picks its rows from the collected contact lists, and an
 * empty result shows a centered no-contact label instead of the list, whose taps and toggles go to
 * the fragment's view model.
 */
package fr.syvator.app.ui.contact

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import contact.ContactHomeTab
import fr.syvator.app.R

/**
 * One page of the contact home (ContactHomeFragment's tabs): the [tab]'s list of the collected
 * contacts, or the no-contact label when it is empty.
 */
@Composable
fun ContactHomeTabPage(
    tab: ContactHomeTab,
    fragment: ContactHomeFragment,
    contacts: State<ContactHomeViewModel.State.Contacts>,
) {
    // Reading the State's value here recomposes the page whenever the contact lists change.
    val items = tab.items(contacts.value)
    if (items.isEmpty()) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Text(stringResource(R.string.contact_home_no_contact_label))
        }
    } else {
        // A null contentPadding makes the list keep the navigation bar insets.
        ContactListContent(
            items = items,
            onItemClick = fragment.viewModel::onItemClicked,
            onToggleContact = fragment.viewModel::toggleContact,
            modifier = Modifier.fillMaxSize(),
            contentPadding = null,
        )
    }
}
