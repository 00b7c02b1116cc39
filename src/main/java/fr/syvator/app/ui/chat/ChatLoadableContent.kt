package fr.syvator.app.ui.chat

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.TabRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import app.chat.ChanModuleState as ChatContentState
import app.chat.NavigationEvent as ChatRequest
import kotlinx.coroutines.CoroutineScope as ChatExecutor
import fr.syvator.app.ui.chat.ChatEvent as ChatAction
import fr.syvator.app.ui.chat.ChatTabBarContent as ChatTabs

/**
 * Content shown once the chat has loaded.
 *
 * When [ChatContentState.hasTabs] is set, a [TabRow] switches between the chat content
 * (tab `0`) and the details content (tab `1`); the selected tab survives recreation.
 * Otherwise the chat content is rendered directly.
 *
 * @param onAction  Callback for actions raised by the tabs.
 * @param fragment  Parent fragment providing the chat and details composables.
 * @param requests  Requests forwarded to the details content.
 * @param state     Content state deciding whether tabs are shown.
 * @param executor  Executor handed to the chat content.
 */
@Composable
internal fun ChatLoadableContent(
    onAction: (ChatAction) -> Unit,
    fragment: ChatFragment,
    requests: kotlinx.coroutines.flow.Flow<ChatRequest>,
    state: ChatContentState,
    executor: ChatExecutor,
) {
    if (state.hasTabs) {
        // rememberSaveable keeps the chosen tab across configuration changes and saved-state
        // restore; it starts at 0, so the chat tab shows first.
        val selectedTab = rememberSaveable { mutableIntStateOf(0) }
        Column {
            TabRow(
                selectedTabIndex = selectedTab.intValue,
                modifier = Modifier.fillMaxWidth(),
            ) {
                ChatTabs(selectedTab, onAction, state)
            }
            // Only indices 0 and 1 render anything; any other value would leave just the tab row.
            when (selectedTab.intValue) {
                0 -> fragment.ChatContent(null, executor)
                1 -> fragment.DetailsContent(state.details, requests)
            }
        }
    } else {
        // Without tabs, the same chat content as tab 0 is shown with no tab row above it.
        fragment.ChatContent(null, executor)
    }
}
