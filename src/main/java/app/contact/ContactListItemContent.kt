/*
 * Composes one lazy-list row: it reads the item at the index, draws a contact tile or a user tile
 * depending on its kind, then draws a divider under either one.
 */
package app.contact

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import fr.syvator.app.domain.entities.AggregatedContact
import fr.syvator.app.domain.entities.FullLightUser
import fr.syvator.app.ui.contact.ContactClickAction
import fr.syvator.app.ui.contact.ContactHomeViewModel.State as ContactHomeState
import fr.syvator.app.ui.contact.ContactTile
import fr.syvator.app.ui.contact.UserClickAction
import androidx.compose.runtime.remember
import app.form.pager.UserTile
import androidx.compose.material3.HorizontalDivider

class ContactListItemContent(val items: List<*>, val onClick: (ContactHomeState.Item) -> Unit, val onRemove: (AggregatedContact) -> Unit) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
            // An index outside the list, or an entry that is not an Item, throws here.
            val item = items.get(index) as ContactHomeState.Item

            if (item is ContactHomeState.Item.ContactItem) {
                val contactItem: ContactHomeState.Item.ContactItem = item
                val contact: AggregatedContact = contactItem.contact
                // Remembered per callback and item, so recomposition reuses the click action until
                // either of them changes.
                val onContactClick = remember(onClick, contactItem) { ContactClickAction(onClick, contactItem) }
                // onRemove is handed to the tile unwrapped.
                ContactTile(contact, onContactClick, onRemove)
            } else if (item is ContactHomeState.Item.UserItem) {
                val userItem: ContactHomeState.Item.UserItem = item
                val user: FullLightUser = userItem.user
                // Same keying as the contact branch.
                val onUserClick = remember(onClick, userItem) { UserClickAction(onClick, userItem) }
                UserTile(user, onUserClick)
            } else {
                // Any other Item kind throws.
                throw NoWhenBranchMatchedException()
            }

            HorizontalDivider()
    }
}
