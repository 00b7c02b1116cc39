/*
 * Emits one NavigationBarItem per tab inside the navigation bar's row. The item equal to
 * selectedTab is marked as selected, and each item gets the tab's icon and label.
 */
package fr.syvator.app.ui.account

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.NavigationBarItem
import androidx.compose.runtime.Composable
import app.ui.account.AccountTabContent

@Composable
fun RowScope.NavigationBarContent(
    tabs: List<AccountTabContent>,
    selectedTab: AccountTabContent,
    fragment: AccountHomeFragment,
    onTabSelected: (AccountHomeEvent) -> Unit,
) {
    tabs.forEach { tab ->
        NavigationBarItem(
            selected = selectedTab == tab,
            onClick = { onTabSelected(AccountHomeEvent.OnTabSelected(tabs.indexOf(tab))) },
            icon = { TabIconContent(tab = tab) },
            label = { TabLabelContent(tab = tab) },
        )
    }
}
