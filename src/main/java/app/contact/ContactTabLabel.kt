/*
 * Draws a tab's title, picking the string resource from the tab's ordinal.
 */
package app.contact

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import fr.syvator.app.R

class ContactTabLabel(val tab: ContactTabContent) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val contactTab = tab.tab
        val ordinal = contactTab.ordinal
        val label: String
        // Ordinals 0 to 3 give the all, registered, not-registered and ignored titles; ordinal 2,
        // for example, picks account_tab_not_registered.
        if (ordinal == 0) {
            label = stringResource(R.string.account_tab_all)
        } else if (ordinal == 1) {
            label = stringResource(R.string.account_tab_registered)
        } else if (ordinal == 2) {
            label = stringResource(R.string.account_tab_not_registered)
        } else {
            // Any other ordinal throws, so reordering or adding tab entries changes what this
            // shows.
            if (ordinal != 3) {
                throw NoWhenBranchMatchedException()
            }

            label = stringResource(R.string.account_tab_ignored)
        }

        Text(label)
    }
}
