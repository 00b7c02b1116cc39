/*
 * Wraps TeamUserShareContent in a Material 3 Surface, passing the state, filter items and home
 * through unchanged.
 */
package fr.syvator.app.ui.team

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import filter.ConstantFilter
import teamsettings.TeamSettingsState

@Composable
fun TeamSurfaceContent(
    state: TeamSettingsState,
    items: ConstantFilter<TeamSettingsState>,
    home: TeamSettingsHome,
) {
    Surface {
        TeamUserShareContent(
            state = state,
            items = items,
            home = home,
        )
    }
}
