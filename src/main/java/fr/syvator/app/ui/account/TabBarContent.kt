/*
 * Builds the full-width Material3 navigation bar for the bottom of the account scaffold and fills
 * it with one item per tab.
 */
package fr.syvator.app.ui.account

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.NavigationBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.account.AccountTabContent

@Composable
fun TabBarContent(
    tabs: List<AccountTabContent>,
    selectedTab: AccountTabContent,
    fragment: AccountHomeFragment,
    onEvent: (AccountHomeEvent) -> Unit,
) {
    NavigationBar(
        modifier = Modifier.fillMaxWidth()
    ) {
        // NavigationBarContent is a RowScope extension, so it can only be called inside
        // NavigationBar's row content. onEvent is passed on as onTabSelected.
        NavigationBarContent(
            tabs = tabs,
            selectedTab = selectedTab,
            fragment = fragment,
            onTabSelected = onEvent
        )
    }
}
