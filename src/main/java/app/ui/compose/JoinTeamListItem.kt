/*
 * Shows the join-team heading for the given name in the theme's headlineSmall style, used as the
 * first row of both invitation paths.
 */
package app.ui.compose

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import fr.syvator.app.R

@Composable
fun LazyItemScope.JoinTeamItem(teamName: String) {
    Text(
        text = stringResource(R.string.register_join_team, teamName),
        style = MaterialTheme.typography.headlineSmall,
    )
}
