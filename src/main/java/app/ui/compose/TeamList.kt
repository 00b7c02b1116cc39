/*
 * Renders a scrollable list of team cards followed by one footer section. Tapping a team's name
 * passes that team to onTeamSelected. The footer shows a heading and, depending on isLoading and
 * query, either a progress indicator with a loading message or ErrorText with a retry button.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.clickable
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.ui.res.stringResource
import design.ErrorText
import theme.LocalDimensions as LocalSpacing
import fr.syvator.app.R
import fr.syvator.app.domain.entities.TeamDetails
import layout.plus

@Composable
fun TeamList(
    teams: List<TeamDetails>,
    isLoading: Boolean,
    query: String?,
    contentPadding: PaddingValues,
    onTeamSelected: (TeamDetails) -> Unit,
    retry: () -> Unit,
) {
    LazyColumn (
        // Caller padding combined with the theme's spacing on every side
        contentPadding = contentPadding.plus(
            LocalLayoutDirection.current,
            PaddingValues(LocalSpacing.current.padding),
        ),
    ) {
        // Emits one card per team in list order; an empty list leaves only the footer.
        items(teams) { team ->
            Card(modifier = Modifier.fillMaxWidth()) {
                // The click handler sits on the Text, so taps register on the name and its 8dp
                // padding rather than on the whole card.
                Text(
                    text = team.name,
                    modifier = Modifier
                        .clickable { onTeamSelected(team) }
                        .padding(8.dp)
                )
            }
        }
        // The footer is emitted after the teams in every state, so the heading stays visible even
        // when there are no teams.
        item {
            Column(
                modifier = Modifier
                    .padding(16.dp)
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                Text(
                    text = stringResource(R.string.register_join_a_public_team),
                    modifier = Modifier.align(Alignment.Start),
                    style = MaterialTheme.typography.headlineSmall,
                )
                // Loading takes priority: while isLoading is true, query is not shown; with
                // isLoading false and query null, the footer holds only the heading.
                if (isLoading) {
                    Spacer(modifier = Modifier.height(8.dp))
                    CircularProgressIndicator()
                    Text(text = stringResource(R.string.register_loading_public_teams))
                } else if (query != null) {
                    Spacer(modifier = Modifier.height(8.dp))
                    ErrorText(query)
                    // retry is passed straight to the button; this composable never changes
                    // isLoading or query itself.
                    Button(onClick = retry) {
                        Text(text = stringResource(R.string.register_join_a_public_team))
                    }
                }
            }
        }
    }
}
