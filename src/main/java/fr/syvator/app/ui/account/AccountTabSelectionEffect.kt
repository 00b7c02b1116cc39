/*
 * Enables the fragment's search menu only while the professional information tab is shown and
 * tabState.selectedIndex is 0, then asks the activity to rebuild its options menu.
 */
package fr.syvator.app.ui.account

import app.ui.account.AccountTab
import app.ui.account.AccountTabContent
import state.TabState

fun AccountTabSelectionEffect(
    fragment: AccountHomeFragment,
    tab: AccountTabContent,
    tabState: TabState,
) {
    fragment.run {
        searchMenuProvider.enabled = tab.tab == AccountTab.PROFESSIONAL_INFORMATION && tabState.selectedIndex == 0
        activity?.invalidateOptionsMenu()
    }
}
