@file:JvmName("AccountTeamComponents")

package app.account.team

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Card
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import fr.syvator.app.R
import fr.syvator.app.domain.entities.Account

// The account home's teams tab: the screen and the rows that AccountScreenContent (kind 0) and
// ListItemContent place, under the names and parameters their callers (and the restart lambdas
// FlagsLambda, InvitationLambda, LabelLambda, SettingsLambda) give them.

/**
 * The teams tab: the account's teams, its pending invitations and the public team's row
 * (AccountScreenContent kind 0) over [viewModel]'s state; [viewModel] null takes the screen's own.
 */
@Composable
fun AccountTeamScreen(viewModel: AccountTeamViewModel?, padding: PaddingValues) {
    val screenViewModel = viewModel ?: viewModel<AccountTeamViewModel>()
    val uiState = remember(screenViewModel) { mutableStateOf(screenViewModel.uiState.value) }
    LaunchedEffect(screenViewModel) { screenViewModel.uiState.collect { uiState.value = it } }
    val content = remember(screenViewModel, padding) { AccountScreenContent(padding, uiState, screenViewModel, 0) }
    LazyColumn(modifier = Modifier.fillMaxSize()) { content(this) }
}

/**
 * One team of the account: its name ([highlighted]: in the primary colour), the error of its failed
 * session under it, a spinner while [loading]; a tap calls [onClick].
 */
@Composable
fun TeamRow(title: String, subtitle: String?, loading: Boolean, highlighted: Boolean, onClick: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().clickable(enabled = !loading, onClick = onClick).padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Column(Modifier.weight(1f)) {
            Text(
                title,
                style = MaterialTheme.typography.bodyLarge,
                color = if (highlighted) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurface,
            )
            subtitle?.let { Text(it, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.error) }
        }
        if (loading) CircularProgressIndicator(Modifier.size(24.dp))
    }
}

/** A row with a title and an optional subtitle, shown while [visible], taking taps while [enabled]. */
@Composable
fun MemberRow(title: String, subtitle: String?, enabled: Boolean, visible: Boolean, onClick: () -> Unit) {
    if (!visible) return
    Column(Modifier.fillMaxWidth().clickable(enabled = enabled, onClick = onClick).padding(16.dp)) {
        Text(title, style = MaterialTheme.typography.bodyLarge)
        subtitle?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
    }
}

/** Why the public team can't be joined ([label], the certification's refusal, may be missing). */
@Composable
fun TeamDisabledMessage(label: String?) {
    Text(label.orEmpty(), modifier = Modifier.padding(16.dp), style = MaterialTheme.typography.bodyMedium)
}

/**
 * One pending invitation: the team and who sent it, the last failure ([error]) and the accept
 * button ([removeInvitationAction]), replaced by a spinner while [loading].
 */
@Composable
fun InvitationCard(invitation: Account.Invitation, loading: Boolean, error: String?, removeInvitationAction: () -> Unit) {
    Card(Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp)) {
        Column(Modifier.padding(16.dp)) {
            Text(invitation.teamName, style = MaterialTheme.typography.titleSmall)
            Text(invitation.senderName, style = MaterialTheme.typography.bodySmall)
            error?.let { Text(it, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.error) }
            if (loading) {
                CircularProgressIndicator(Modifier.size(24.dp))
            } else {
                TextButton(onClick = removeInvitationAction) { Text(stringResource(R.string.register_accept_invitation)) }
            }
        }
    }
}
