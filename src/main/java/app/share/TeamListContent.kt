/*
 * Renders one item of a lazy team list: the team at the given index, shown as a full-width
 * clickable surface that displays its name.
 */
package app.share

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import fr.syvator.app.domain.entities.Team

class TeamListContent(
    val onTeamClick: (Team) -> Unit,
    val teams: List<Team>,
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within teams, and an index out of that range throws.
        val team = teams[index]

        // The click lambda is rebuilt when onTeamClick or team changes. Otherwise the stored
        // lambda is reused.
        val onTeamClick = this.onTeamClick
        val onClick = remember(onTeamClick, team) {
            {
                onTeamClick.invoke(team)
            }
        }

        // Clicking the surface passes this row's team to onTeamClick, and the row is padded 16dp
        // horizontally and 8dp vertically.
        Surface(onClick, Modifier.fillMaxWidth()) {
            Row(Modifier.padding(16.dp, 8.dp)) {
                Text(team.name)
            }
        }
    }
}
