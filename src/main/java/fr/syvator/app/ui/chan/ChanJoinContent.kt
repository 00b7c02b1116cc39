package fr.syvator.app.ui.chan

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import fr.syvator.app.store.MessageStoreKey

@Composable
internal fun ChanJoinContent(
    fragment: ChanJoinFragment,
    state: State<ChanJoinViewModel.UiState>,
) {
    val joinCard = state.value
    // Joining calls deleteMessage, which navigates to the chat loader and removes this screen from
    // the back stack.
    val joinRef = remember(fragment) { { key: MessageStoreKey ->
        fragment.deleteMessage(key)
    }}
    JoinCard(
        state = joinCard,
        onJoinClick = joinRef,
        modifier = Modifier.fillMaxSize(),
    )
}
