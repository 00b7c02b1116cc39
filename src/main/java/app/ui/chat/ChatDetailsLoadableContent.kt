/*
 * Renders a toolbar whose external content is the chat details section, but only when state.chan
 * is non-null; while it is null, nothing is drawn here.
 */
package app.ui.chat

import androidx.compose.runtime.Composable
import app.search.Toolbar

class ChatDetailsLoadableContent(
        val state: ChanDetailsUiState,
        val modifier: @Composable () -> Unit,
        val callbacks: ChatDetailsCallbacks,
        val onClick: () -> Unit,
        val enabled: Boolean,
    ) {

        @Composable
        operator fun invoke() {
            state.chan?.let { chan ->
                Toolbar(
                    colors = c0.c0_2(0),
                    scrollState = modifier,
                    externalContent = { ChatDetailsSectionContent(chan, callbacks, state, onClick, enabled)() }
                )
            }
        }
    }
