/*
 * Hosts the member list in a full-size LazyColumn that scrolls with the caller's list state.
 * ChatSwitchLambda emits the items from the members state and the invitation callbacks.
 */
package fr.syvator.app.ui.chat.details

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun FillWidthContent(
    listState: LazyListState,
    state: ChanMembersUiState,
    actions: InvitationListCallbacks
) {
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = listState
    ) {
        ChatSwitchLambda(
            state = state,
            actions = actions
        )
    }
}
