/*
 * Chooses which invitation rows to show in a lazy column spaced 8dp apart. A non-null invitation
 * takes priority and yields a join header plus the accept card. Otherwise a non-null teamName
 * selects the public-team path, showing either the already-joined notice or a join header plus the
 * join card. With neither, the column is empty. The terms-acceptance checkbox state is created
 * here and passed down.
 */
package app.ui.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.dp
import theme.LocalDimensions as LocalPaddings
import app.ui.layout.withHorizontalPadding as combinePadding
import fr.syvator.app.domain.entities.AccountInvitation

@Composable
fun InvitationContent(
    userName: String?,
    title: String?,
    subtitle: String?,
    hasError: Boolean,
    isEditable: Boolean,
    alreadyJoined: Boolean,
    contentPadding: PaddingValues,
    modifier: Modifier = Modifier,
    invitation: AccountInvitation? = null,
    teamName: String? = null,
    onAcceptInvitation: (AccountInvitation) -> Unit,
    onJoinPublicTeam: () -> Unit,
) {
    // Held here rather than inside the lazy item, so the checkbox choice survives the join card
    // leaving composition when scrolled off-screen.
    val hasAcceptedState = remember { mutableStateOf(false) }
    // Merges the caller's content padding with the theme's contentPadding, resolved against the
    // current layout direction.
    val padding = combinePadding(
        contentPadding,
        LocalLayoutDirection.current,
        LocalPaddings.current.contentPadding
    )
    LazyColumn(
        modifier = modifier,
        contentPadding = padding,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        if (invitation != null) {
            item { JoinTeamItem(teamName = invitation.team?.teamName.orEmpty()) }
            item {
                AcceptInvitationItem(
                    invitation = invitation,
                    userName = userName.orEmpty(),
                    title = title.orEmpty(),
                    subtitle = subtitle,
                    onAcceptInvitation = onAcceptInvitation,
                    isEditable = hasError,
                )
            }
        } else if (teamName != null) {
            if (alreadyJoined) {
                item { AlreadyJoinedItem(teamName = teamName) }
            } else {
                item { JoinTeamItem(teamName = teamName) }
                item {
                    // Arguments are remapped: the card's teamName slot shows userName, its
                    // subtitle slot receives teamName for the message, and its title slot gets
                    // subtitle.
                    JoinPublicTeamItem(
                        teamName = userName.orEmpty(),
                        subtitle = teamName,
                        isEditable = isEditable,
                        title = subtitle,
                        onJoinPublicTeam = onJoinPublicTeam,
                        isEditableFlag = hasError,
                        hasAcceptedState = hasAcceptedState,
                    )
                }
            }
        }
    }
}
