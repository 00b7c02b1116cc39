/*
 * Shows the joined team's name as one large, centred title spanning the full width.
 */
package app.ui.compose

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import fr.syvator.app.domain.entities.TeamDetails

/** The custom-team register screen's head (TeamDetailsColumn): the team joined, by its name. */
@Composable
fun TeamTesisInfoItem(teamDetails: TeamDetails) {
    // fillMaxWidth comes before padding, so the text takes the whole width and is centred inside a
    // 16 dp inset on each side; a long name wraps within that inset.
    Text(
        text = teamDetails.name,
        style = MaterialTheme.typography.titleLarge,
        textAlign = TextAlign.Center,
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
    )
}
