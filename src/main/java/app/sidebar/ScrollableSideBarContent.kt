package app.sidebar

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection

class ScrollableSideBarContent(
    private val uiState: State<CloseChatViewModel.UiState>,
    private val fragment: SideBarRouteModalFragment
) {
    @Composable
    operator fun invoke() {
        LazyColumn(
            modifier = Modifier.fillMaxWidth().nestedScroll(rememberNestedScrollInteropConnection()),
        ) {
            // The favourite toggle, then the close-chat item (LazyColumnContent's order).
            item { FavoriteItemContent(fragment, uiState) }
            item { CloseChatItem(uiState, fragment)(this) }
        }
    }
}
