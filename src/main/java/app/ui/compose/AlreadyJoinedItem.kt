/*
 * Shows a single line, filled in with the team name, telling the user they already joined that
 * public team.
 */
package app.ui.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import fr.syvator.app.R

@Composable
fun LazyItemScope.AlreadyJoinedItem(teamName: String) {
    Text(
        text = stringResource(R.string.register_you_already_joined_the_public_team, teamName),
    )
}
