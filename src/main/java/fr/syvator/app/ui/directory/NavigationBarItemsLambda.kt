/*
 * Emits one bottom-bar item per tab, in list order. An item is marked selected when its tab equals
 * the selected tab, and clicking it calls a handler built for that tab.
 */
package fr.syvator.app.ui.directory

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.NavigationBarItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.compose2.PrescriptionSessionLambda
import app.compose2.SpecificTeamTabContent

/**
 * Composable for each navigation bar item.
 */
class NavigationBarItemsLambda(
    private val tabs: ArrayList<SpecificTeamTabContent>,
    private val selectedTab: SpecificTeamTabContent,
    private val onTabSelected: (DirectoryEvent) -> Unit,
) {
    @Composable
    operator fun RowScope.invoke() {
        for (tab in tabs) {
            // This is equality, not identity. If no list entry equals selectedTab, no item is
            // selected, and any duplicates of it are all selected.
            val selected = tab == selectedTab
            // Kept per loop position and rebuilt when the callback, the list or this tab changes,
            // so clicks always target the current tab.
            val onClick = remember(onTabSelected, tabs, tab) {
                PrescriptionSessionLambda(onTabSelected, tabs, tab, 0)
            }

            NavigationBarItem(
                selected = selected,
                onClick = { onClick.invoke() },
                icon = { TabIconLambda(tab)() },
                label = { TabLabelLambda(tab)() },
            )
        }
    }
}
