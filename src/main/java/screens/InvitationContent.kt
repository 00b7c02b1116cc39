package screens

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import fr.syvator.app.domain.entities.AccountInvitation

/**
 * The connected account's register screen (AccountInvitationRoute) under the names that the route
 * passes: app.ui.compose's InvitationContent (InvitationScreen.kt) draws it. The account's [label]
 * heads each item, [phoneEmailInfo] goes with an invitation, [error] shows as titled text, the
 * public team's terms are asked for when [isPublicTeam], and [loading] turns the buttons off.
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
) = app.ui.compose.InvitationContent(
    userName = label,
    title = phoneEmailInfo,
    subtitle = error,
    hasError = loading,
    isEditable = isPublicTeam,
    alreadyJoined = alreadyJoinPublicTeam,
    contentPadding = screenState,
    modifier = modifier,
    invitation = invitation,
    teamName = teamName,
    onAcceptInvitation = accept,
    onJoinPublicTeam = join,
)
