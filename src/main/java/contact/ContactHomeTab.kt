package contact

import androidx.annotation.StringRes
import fr.syvator.app.R
import fr.syvator.app.ui.contact.ContactHomeViewModel

/**
 * The contact home's tabs (ContactHomeFragment makes one page of each, in this order): one of the
 * view model's four contact lists each, with its tab title.
 */
enum class ContactHomeTab(@StringRes val title: Int) {
    ALL(R.string.account_tab_all),
    REGISTERED(R.string.account_tab_registered),
    NOT_REGISTERED(R.string.account_tab_not_registered),
    IGNORED(R.string.account_tab_ignored),
    ;

    /** This tab's list among the view model's contacts. */
    fun items(contacts: ContactHomeViewModel.State.Contacts): List<ContactHomeViewModel.State.Item> = when (this) {
        ALL -> contacts.all
        REGISTERED -> contacts.registered
        NOT_REGISTERED -> contacts.notRegistered
        IGNORED -> contacts.ignored
    }
}
