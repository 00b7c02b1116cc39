/*
 * Top-level body of the chat details screen: it passes whether state.chan is null as
 * LoadableContent's first argument, fills the whole size, and delegates its content to
 * ChatDetailsLoadableContent with unchanged arguments.
 */
package app.ui.chat

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.ui.components.LoadableContent

class ChatDetailsScaffoldBody(
    val state: ChanDetailsUiState,
    val modifier: @Composable () -> Unit,
    val callbacks: ChatDetailsCallbacks,
    val onClick: () -> Unit,
    val enabled: Boolean,
) {
    @Composable
    operator fun invoke() {
        LoadableContent(
            state.chan==null,
            Modifier.fillMaxSize()
        ) {
            ChatDetailsLoadableContent(state, modifier, callbacks, onClick, enabled)()
        }
    }

}
