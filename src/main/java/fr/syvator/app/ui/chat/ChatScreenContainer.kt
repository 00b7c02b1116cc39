package fr.syvator.app.ui.chat

import androidx.compose.runtime.Composable
import app.chat.ChanModuleState as ChatContentState
import app.chat.NavigationEvent as ChatRequest
import fr.syvator.app.search.LoadableContent
import kotlinx.coroutines.CoroutineScope as ChatExecutor
import fr.syvator.app.ui.chat.ChatEvent as ChatAction
import fr.syvator.app.navigation.ChatType

/**
 * Root entry point composable for the chat feature.
 *
 * [ChatType.USER] chats render the fragment's chat content directly; every other chat
 * type is wrapped in [LoadableContent] and routed through [ChatLoadableContent].
 *
 * @param onAction  Callback for actions raised by the content.
 * @param fragment  Parent fragment holding the navigation arguments and content composables.
 * @param requests  Requests forwarded to the details content.
 * @param state     Content state providing the loading flag.
 * @param executor  Executor handed to the chat content.
 */
@Composable
internal fun ChatScreenContainer(
    onAction: (ChatAction) -> Unit,
    fragment: ChatFragment,
    requests: kotlinx.coroutines.flow.Flow<ChatRequest>,
    state: ChatContentState,
    executor: ChatExecutor,
) {
    // USER chats bypass the loading wrapper and the tab row, so isLoading and hasTabs are never
    // read for them.
    if (fragment.args.type == ChatType.USER) {
        fragment.ChatContent(null, executor)
    } else {
        // The tabbed or plain content is reached only through this loading wrapper.
        LoadableContent(state.isLoading) {
            ChatLoadableContent(onAction, fragment, requests, state, executor)
        }
    }
}
