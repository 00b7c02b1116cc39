package fr.syvator.app.ui.chat

import androidx.compose.runtime.Composable
import chatstate.ChatContentState
import chatstate.ChatRequest
import designsystem.LoadableContent
import execution.ChatExecutor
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
    requests: io.g<ChatRequest>,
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
