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
            // The list holds exactly one entry, the close-chat item.
            item { CloseChatItem(uiState, fragment)(this) }
        }
    }
}
