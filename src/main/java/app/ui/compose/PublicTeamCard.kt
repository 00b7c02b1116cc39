/*
 * Renders the body of the public-team card with the same layout as the private one: a headline
 * title, a centered description and a Join button, 8 dp apart inside 8 dp padding. Each tap on the
 * button calls onJoin once. Content needs a ColumnScope receiver, supplied by the surrounding Card
 * in TeamJoinContent.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import fr.syvator.app.R

class PublicTeamCard(
    val onJoin: () -> Unit,
) {
    /**
     * ColumnScope is required but unused here, so the body can only be placed where a column scope
     * exists.
     */
    @Composable
    fun ColumnScope.Content() {
        Column(
            modifier = Modifier.padding(8.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(R.string.the_public_team),
                style = MaterialTheme.typography.headlineSmall,
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = stringResource(R.string.the_public_team_description),
                textAlign = TextAlign.Center,
            )
            Spacer(modifier = Modifier.height(8.dp))
            Button(onClick = onJoin) {
                Text(text = stringResource(R.string.join))
            }
        }
    }
}
