package app.sidebar

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

/**
 * The side bar entry that closes the chat through the fragment's view model.
 */
class CloseChatItem(
    private val uiState: State<CloseChatViewModel.UiState>,
    private val fragment: SideBarRouteModalFragment
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // Closing is only possible once every message is read and no close is in progress.
        val enabled = !uiState.value.isClosing && uiState.value.allRead
        val color = MaterialTheme.colorScheme.error
        val viewModel = fragment.viewModel
        // A click calls closeChat, and the content is drawn in the item's row scope.
        fragment.Item(enabled, color, viewModel::closeChat) {
            CloseChatItemContent(uiState)(this)
        }
    }
}
