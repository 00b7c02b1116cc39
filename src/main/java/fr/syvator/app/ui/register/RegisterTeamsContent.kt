/*
 * Lists public teams from the view model and lets the user pick one; each pick goes to the view
 * model along with the account and navigator.
 */
package fr.syvator.app.ui.register

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import fr.syvator.app.domain.entities.Account
import fr.syvator.app.domain.entities.TeamDetails
import app.forms2.ComponentContainer
import app.ui.compose.TeamList

@Composable
fun RegisterTeamsContent(
    account: Account?,
    navigator: ComponentContainer,
    screenState: PaddingValues,
    entry: NavBackStackEntry,
) {
    val viewModel = hiltViewModel<RegisterPublicTeamsViewModel>(entry)
    val state by viewModel.state.collectAsStateWithLifecycle()

    val selectTeam: (TeamDetails) -> Unit = { team ->
        viewModel.selectTeam(team, account, navigator)
    }
    // Re-runs whenever the state changes. When exactly one team is listed, it is selected
    // automatically, while zero or several teams leave the choice to the user.
    LaunchedEffect(state) {
        state.teams.singleOrNull()?.let(selectTeam)
    }

    TeamList(
        teams = state.teams,
        isLoading = state.isLoading,
        query = state.error,
        contentPadding = screenState,
        onTeamSelected = selectTeam,
        retry = viewModel::loadPublicTeams,
    )
}
