package app.contact

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import fr.syvator.app.domain.entities.AggregatedContact
import fr.syvator.app.domain.entities.FullLightUser
import fr.syvator.app.ui.contact.ContactClickAction
import fr.syvator.app.ui.contact.ContactHomeViewModel.ContactHomeState
import fr.syvator.app.ui.contact.ContactTile
import fr.syvator.app.ui.contact.UserClickAction
import io.sentry.n1_2
import app.form.pager.UserTile
import z0.f7_2

/**
 * Each row shows either a contact tile or a user tile; onRemove reaches only contact tiles.
 */
class ContactListItemContent(val items: List<*>, val onClick: Function1<*, *>, val onRemove: Function1<*, *>) : (LazyItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        // Adds the change state of the scope and the index to the caller's flags before deciding to skip
        val dirty = if ((changed and 6) == 0) (if (composer.changed(scope)) 4 else 2) or changed else changed
        // Adds 32 if the index changed, else 16, unless the caller already set bits in mask 48.
        val dirtyWithIndex = if ((changed and 48) == 0) dirty or (if (composer.changed(index)) 32 else 16) else dirty
        // Skips only when the masked bits equal 146 (2 + 16 + 128): scope and index unchanged,
        // lowest bit clear, bit 128 set.
        if ((dirtyWithIndex and 147) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // Every element must be a ContactHomeState.Item, or this cast throws.
            val item = items.get(index) as ContactHomeState.Item

            composer.K(1225981848)
            if (item is ContactHomeState.Item.ContactItem) {
                composer.K(1702117985)
                val contactItem: ContactHomeState.Item.ContactItem = item
                val contact: AggregatedContact = contactItem.contact
                composer.K(1702120551)
                // Rebuilt when onClick or the item changes, so a click always reports the item now
                // shown.
                val invalid: Boolean = composer.changed(onClick) or composer.changed(contactItem)

                var remembered: Any? = composer.rememberedValue()
                if (invalid || remembered === Composer.Empty) {
                    remembered = ContactClickAction(onClick, contactItem)
                    composer.updateRememberedValue(remembered)
                }

                val onContactClick = remembered as () -> Unit
                composer.C()
                ContactTile(contact, onContactClick, onRemove, composer, 0)
                composer.C()
            } else if (item is ContactHomeState.Item.UserItem) {
                composer.K(1702125413)
                val userItem: ContactHomeState.Item.UserItem = item
                val user: FullLightUser = userItem.user
                composer.K(1702127751)
                // Same rule as contact rows: a new onClick or item rebuilds the action.
                val invalid: Boolean = composer.changed(onClick) or composer.changed(userItem)

                var remembered: Any? = composer.rememberedValue()
                if (invalid || remembered === Composer.Empty) {
                    remembered = UserClickAction(onClick, userItem)
                    composer.updateRememberedValue(remembered)
                }

                val onUserClick = remembered as () -> Unit
                composer.C()
                UserTile(user, onUserClick, composer, 0)
                composer.C()
            } else {
                // Items that are neither contacts nor users throw instead of drawing an empty row.
                throw n1_2.b(composer, 1702115755)
            }

            // Runs after either tile, so every row ends with this call.
            f7_2.a(null, 0.0f, 0L, composer, 0, 7)
            composer.C()
        }

        return Unit
    }
}
