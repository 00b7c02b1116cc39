/*
 * Composes one lazy-list row for a team, followed by a divider. The team's error message is
 * resolved only when one is present. The row is flagged when the team's slug is missing from the
 * current state's teams.
 */
package app.account.team

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import kotlin.Unit
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.remember

/**
 * Renders one team row for each index.
 */
class ListItemContent(
    @JvmField val items: List<*>,
    @JvmField val viewModel: AccountTeamViewModel,
    @JvmField val uiState: MutableState<AccountTeamViewModel.UiState>,
) {
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
            // Each element of items must be a UiTeam, or the cast throws.
            val team = items[index] as AccountTeamViewModel.UiTeam

            val label = team.label
            val errorMessage = team.errorMessage
            val error = if (errorMessage != null) {
                errorMessage.resolveComposable()
            } else {
                null
            }

            // Xor with true negates contains. With state slugs [a, b] and team slug c, the result
            // is true. Reading uiState.value here makes this row recompose when the state changes.
            val notInTeams = uiState.value.teams.map { it.slug }.contains(team.slug) xor true
            // The click action is rebuilt only when viewModel or team changed.
            val action = remember(viewModel, team) { TeamSlugCheck(viewModel, team) }

            TeamRow(label, error, false, notInTeams, action)
            HorizontalDivider()
    }
}
