/*
 * Picks a fixed 24 dp outlined icon for each team tab kind.
 */
package fr.syvator.app.ui.directory

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.People
import androidx.compose.material.icons.outlined.Public
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose2.SpecificTeamTab
import app.compose2.SpecificTeamTabContent
import androidx.compose.material.icons.outlined.Info

/**
 * Composable for tab icon.
 */
class TabIconLambda(private val tab: SpecificTeamTabContent) {
    @Composable
    operator fun invoke() {
        // The when has no else branch, so it must cover every SpecificTeamTab value, and a new
        // value will not compile until it gets an icon here.
        val icon = when (tab.tab) {
            SpecificTeamTab.CARE_TEAM_TAB -> Icons.Outlined.Public
            SpecificTeamTab.MEMBERS_TAB -> Icons.Outlined.People
            SpecificTeamTab.INFO_TAB -> Icons.Outlined.Info
        }

        // The description is null, so accessibility services skip the icon and rely on the item's
        // text label.
        Icon(
            imageVector = icon,
            contentDescription = null,
            modifier = Modifier.size(24.dp),
        )
    }
}
