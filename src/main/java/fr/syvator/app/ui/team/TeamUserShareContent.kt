/*
 * Shows the team members content for the given state and items, with an add action built from home
 * and items.
 */
package fr.syvator.app.ui.team

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import filter.ConstantFilter
import teamsettings.MemberFlowRef
import teamsettings.TeamSettingsMembersContent
import teamsettings.TeamSettingsState

@Composable
fun TeamUserShareContent(
    state: TeamSettingsState,
    items: ConstantFilter<TeamSettingsState>,
    home: TeamSettingsHome,
) {
    TeamSettingsMembersContent(
        state = state,
        items = items,
        onAdd = remember(home, items) { MemberFlowRef(0, home, items) },
    )
}
