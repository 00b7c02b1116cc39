/*
 * Suspend callable that resets the shared list state when the team settings tab is the
 * medical-share one, then asks the host activity to rebuild its options menu.
 */
package fr.syvator.app.ui.team

import kotlinx.coroutines.CoroutineScope
import liststate.UmsListState
import liststate.reset
import teamsettings.TeamSettingsState
import teamsettings.TeamSettingsTab

class TeamMenuRefreshCoroutine(
    private val home: TeamSettingsHome,
    private val state: TeamSettingsState,
    private val sharer: UmsListState,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (state.tab == TeamSettingsTab.USER_MEDICAL_SHARE) {
            sharer.reset()
        }
        home.menuProvider.also {
            // Skipped when home has no activity.
            home.activity?.invalidateOptionsMenu()
        }
    }
}
