/*
 * Draws a bottom navigation bar with one item per tab, each using TabIcon and TabTitle. The
 * selection is a list index kept in the caller's MutableIntState.
 */
package fr.syvator.app.ui.chat.module.minedex

import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import app.minedex.MineDexTab

@Composable
fun TabNavigationBar(tabs: List<MineDexTab>, selectedTab: MutableIntState) {
    NavigationBar {
        // Clicking an item writes its index into the shared state, which recomposes the bar so
        // that only that item shows as selected.
        tabs.forEachIndexed { index, tab ->
            NavigationBarItem(
                selected = selectedTab.intValue == index,
                onClick = { selectedTab.intValue = index },
                icon = { TabIcon(tab) },
                label = { TabTitle(tab) },
            )
        }
    }
}
