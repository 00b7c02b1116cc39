/*
 * Renders the medical-share list from the given UI state and list state, wiring its search, paging
 * and click callbacks to the team info view model and to home.
 */
package fr.syvator.app.ui.team

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import liststate.UmsListState
import app.ui.search.TeamFormConfigurator
import team.ums.TeamSettingsMedicalShareViewModel
import team.ums.umsContent

@Composable
fun TeamSettingsContent(
    home: TeamSettingsHome,
    listState: UmsListState,
    uiState: State<TeamSettingsMedicalShareViewModel.UiState>,
    padding: PaddingValues,
) {
    umsContent(
        uiState = uiState.value,
        pagerState = listState,
        padding = padding,
        onUmsFromQueryChange = home.getTeamInfoViewModel().let {
            remember(it) { it::searchUmsFrom }
        },
        onUmsFromNextPage = home.getTeamInfoViewModel().let {
            remember(it) { it::umsFromNextPage }
        },
        onUmsToClick = remember(home) {
            TeamFormConfigurator(5, home)
        },
        onUmsToQueryChange = home.getTeamInfoViewModel().let {
            remember(it) { it::searchUmsTo }
        },
        onUmsToNextPage = home.getTeamInfoViewModel().let {
            remember(it) { it::umsToNextPage }
        },
        onAddClick = remember(home) {
            // Adding opens the user search on home.
            home::showUmsUserSearch
        }
    )
}
