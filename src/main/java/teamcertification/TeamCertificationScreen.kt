package teamcertification

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.team.certification.TeamCertificationViewModel
import fr.syvator.app.R

/**
 * The team certification screen's body (ScreenBodyContent draws it): what the view model's state
 * holds, plainly (the team's name, a progress indicator while loading, the last error), and a
 * button that leaves through [onBack]. The certification steps (identity uploads, SSO providers)
 * are not drawn here: nothing in the sources gives their layout.
 */
@Composable
fun TeamCertificationScreen(
    modifier: Modifier,
    viewModel: TeamCertificationViewModel,
    onBack: () -> Unit,
) {
    val state by viewModel.uiStateFlow.collectAsState()
    Column(modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        state.teamName?.let { Text(it, style = MaterialTheme.typography.titleLarge) }
        if (state.loading) CircularProgressIndicator()
        state.error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        TextButton(onClick = onBack) { Text(stringResource(R.string.back)) }
    }
}
