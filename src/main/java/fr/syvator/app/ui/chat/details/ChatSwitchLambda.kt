package fr.syvator.app.ui.chat.details

import androidx.compose.foundation.lazy.LazyListScope

/**
 * The members list's items from [state] in this lazy list: the invitations block (when there is
 * an invitation), every member, then at most one trailing item (loading, the next page's trigger or
 * the empty placeholder); rows send their actions to [actions]. The items are the chat details'
 * members list, case 1 of [app.chat.ChatSwitchLambda].
 */
fun LazyListScope.ChatSwitchLambda(
    state: ChanMembersUiState,
    actions: InvitationListCallbacks,
) {
    app.chat.ChatSwitchLambda(1, state, actions)(this)
}
