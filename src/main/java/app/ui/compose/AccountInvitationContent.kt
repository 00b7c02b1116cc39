/*
 * Builds the rows of a lazy list from invitation data. A header row naming userName is always
 * added first, then exactly one more row chosen by state. A non-null invitation beats hasError,
 * and hasError beats the fallback row. Only the fallback row gets onCancel and the shared
 * hasAcceptedState, so that row can read and change an accepted flag that the caller owns.
 */
package app.ui.compose

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import fr.syvator.app.domain.entities.AccountInvitation

class AccountInvitationContent(
    private val invitation: AccountInvitation?,
    private val hasError: Boolean,
    private val userName: String,
    private val firstName: String,
    private val lastName: String,
    private val phone: String,
    private val onAccept: (AccountInvitation) -> Unit,
    private val isReadOnly: Boolean,
    private val isEditable: Boolean,
    private val onCancel: () -> Unit,
    private val hasAcceptedState: MutableState<Boolean>
) : (LazyListScope) -> Unit {
    override fun invoke(lazyColumn: LazyListScope) {
        lazyColumn.item {
            val user = userName
            JoinTeamItem(teamName = user)
        }
        // Constructor values are copied into locals before the item lambdas are built, so each
        // lambda captures plain values instead of capturing this.
        val i = invitation
        val f = firstName
        val l = lastName
        val p = phone
        val a = onAccept
        val readOnly = isReadOnly
        
        // The null check comes first, so with an invitation present and hasError true, the accept
        // row is still shown and the already-joined row is not.
        if (i != null) {
            lazyColumn.item {
                AcceptInvitationItem(
                    invitation = i,
                    userName = p,
                    title = f,
                    subtitle = l,
                    onAcceptInvitation = a,
                    isEditable = readOnly
                )
            }
        } else if (hasError) {
            val user = userName
            lazyColumn.item {
                AlreadyJoinedItem(teamName = user)
            }
        } else {
            val user = userName
            val edit = isEditable
            val cancel = onCancel
            val accepted = hasAcceptedState
            lazyColumn.item {
                JoinPublicTeamItem(
                    teamName = p,
                    subtitle = user,
                    isEditable = edit,
                    title = f,
                    onJoinPublicTeam = cancel,
                    isEditableFlag = readOnly,
                    hasAcceptedState = accepted
                )
            }
        }
    }
}
