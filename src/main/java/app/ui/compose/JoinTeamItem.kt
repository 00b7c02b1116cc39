/*
 * Shows a title-styled line that inserts the team name from the prescriber UI state into the
 * join-team string resource.
 */
package app.ui.compose

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.forms2.RegisterPrescriberViewModel
import io.github.brarotro.kotoseform.compose.LocalKotosePaddings
import fr.syvator.app.R

@Composable
fun JoinTeamItem(
    prescriberState: State<RegisterPrescriberViewModel.UiState>
) {
    // The spread arrayOf passes teamName as the single format argument. Reading state.value
    // recomposes the text when the name changes, and the padding has no start value, so the
    // leading edge gets none.
    Text(
        stringResource(R.string.register_join_team, *arrayOf(prescriberState.value.teamName)),
        modifier = Modifier.padding(
            top = LocalKotosePaddings.current.smallPadding,
            end = LocalKotosePaddings.current.defaultPadding,
            bottom = LocalKotosePaddings.current.smallPadding
        ),
        style = MaterialTheme.typography.titleLarge,
    )
}
