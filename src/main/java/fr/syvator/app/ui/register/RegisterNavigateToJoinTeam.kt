package fr.syvator.app.ui.register

import androidx.compose.runtime.State
import fr.syvator.app.domain.entities.TeamDetails
import kotlinx.coroutines.CoroutineScope

/**
 * Effect handing the team to join, when [state] signals one, to [onTeamSelected].
 */
internal fun registerNavigateToJoinTeam(
    state: State<RegisterPublicTeamsViewModel.State>,
    onTeamSelected: (TeamDetails) -> Unit,
): suspend CoroutineScope.() -> Unit = {
    state.value.navigateToJoinTeam?.let(onTeamSelected)
}
