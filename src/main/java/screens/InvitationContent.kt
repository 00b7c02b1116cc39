package screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import fr.syvator.app.R
import fr.syvator.app.domain.entities.AccountInvitation

/**
 * The connected account's register screen (AccountInvitationRoute), drawn plainly from
 * RegisterConnectedViewModel's state: the account's [label] and [phoneEmailInfo], then either the
 * pending [invitation] with its accept button ([accept]), or the team [teamName] to join with its
 * join button ([join]; "join public team" when [isPublicTeam]), or the note that the account is
 * already in it. Buttons are off while [loading]; [error] shows below.
 */
@Composable
fun InvitationContent(
    teamName: String,
    label: String,
    phoneEmailInfo: String,
    alreadyJoinPublicTeam: Boolean,
    isPublicTeam: Boolean,
    loading: Boolean,
    screenState: PaddingValues,
    modifier: Modifier = Modifier,
    invitation: AccountInvitation?,
    error: String?,
    accept: (AccountInvitation) -> Unit,
    join: () -> Unit,
) {
    LazyColumn(
        modifier = modifier,
        contentPadding = screenState,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        if (label.isNotBlank()) item { Text(label, style = MaterialTheme.typography.titleMedium) }
        if (phoneEmailInfo.isNotBlank()) item { Text(phoneEmailInfo) }
        when {
            invitation != null -> {
                val team = invitation.team
                item {
                    Text(
                        stringResource(
                            R.string.register_by_accepting_the_invitation_a_new_team_will_be_added_to_your_account,
                            team?.invitation?.sender.orEmpty(),
                            team?.teamName.orEmpty(),
                        )
                    )
                }
                item {
                    Button(onClick = { accept(invitation) }, enabled = !loading) {
                        Text(stringResource(R.string.register_accept_invitation))
                    }
                }
            }
            alreadyJoinPublicTeam -> item {
                Text(stringResource(R.string.register_you_already_joined_the_public_team, teamName))
            }
            else -> {
                item {
                    Text(
                        stringResource(
                            R.string.register_by_accepting_joining_the_public_team_a_new_will_be_added_to_your_account,
                            teamName,
                        )
                    )
                }
                item {
                    Button(onClick = join, enabled = !loading) {
                        Text(
                            if (isPublicTeam) stringResource(R.string.register_join_public_team)
                            else stringResource(R.string.register_join_team, teamName)
                        )
                    }
                }
            }
        }
        if (loading) item { CircularProgressIndicator() }
        if (error != null) item { Text(error, color = MaterialTheme.colorScheme.error) }
    }
}
