package fr.syvator.app.ui.chan

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import fr.syvator.app.domain.entities.IFullChan

@Composable
internal fun ChanJoinContent(
    fragment: ChanJoinFragment,
    state: State<ChanJoinViewModel.UiState>,
) {
    val joinCard = state.value
    // Joining ends in deleteMessage, which navigates to the chat loader and removes this screen
    // from the back stack.
    val joinRef = remember(fragment) { { chan: IFullChan ->
        fragment.join(chan)
    }}
    JoinCard(
        uiState = joinCard,
        onJoin = joinRef,
        modifier = Modifier.fillMaxSize(),
    )
}
