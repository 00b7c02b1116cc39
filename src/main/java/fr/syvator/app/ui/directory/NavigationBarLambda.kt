/*
 * Hosts the tab items in a full-width Material NavigationBar. It passes the tabs, the selection
 * and the callback straight through.
 */
package fr.syvator.app.ui.directory

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.NavigationBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.compose2.SpecificTeamTabContent

/**
 * Bottom navigation bar content lambda.
 */
class NavigationBarLambda(
    private val tabs: ArrayList<SpecificTeamTabContent>,
    private val selectedTab: SpecificTeamTabContent,
    private val onTabSelected: (DirectoryEvent) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // The items composable is an extension on RowScope, so it is called with the bar's row
        // scope as receiver.
        NavigationBar(
            modifier = Modifier.fillMaxWidth(),
            content = {
                with(NavigationBarItemsLambda(tabs, selectedTab, onTabSelected)) { invoke() }
            },
        )
    }
}
