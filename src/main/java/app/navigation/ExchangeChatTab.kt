/*
 * Holds the data for one chat tab (its type, title and icon resources, and an observable unread
 * count), with value-style equality, hashing and text form written out by hand.
 */
package app.navigation

import androidx.compose.runtime.State
import fr.syvator.app.domain.entities.BaseUnread

class ExchangeChatTab(
    val type: ChatTab,
    val titleResId: Int,
    val iconResId: Int,
    val unread: State<BaseUnread>
) {
    override fun equals(p1: Any?): Boolean {
        if (this === p1)
            return true;
        if (p1 !is ExchangeChatTab)
            return false;
        // `type` is compared by reference, while `unread` uses State's own equals, so two tabs are
        // equal only if they share the same State object or equivalent ones.
        return this.type === p1.type && this.titleResId == p1.titleResId && this.iconResId == p1.iconResId && this.unread == p1.unread
    }

    override fun hashCode(): Int {
        return (((this.type.hashCode() * 31 + this.titleResId) * 31 + this.iconResId) * 31 + this.unread.hashCode())
    }

    override fun toString(): String {
        return "ExchangeChatTab(type=" + this.type + ", titleResId=" + this.titleResId + ", iconResId=" + this.iconResId + ", unread=" + this.unread + ")"
    }
}
