package fr.syvator.app.ui.chat

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.chat.MessageModal
import app.chat.MessageModalItemHandler
import app.ui.form2.DispatchLambda2
import androidx.compose.runtime.MutableState

@Composable
fun MessageModalScaffoldContent(
    payload: MessageModalInPayload,
    bottomSheet: ChatMessageModalBottomSheet,
    visibleState: MutableState<Boolean>
) {
    Surface {
        val showEmojiEditor = visibleState.value
        // Both handlers are rebuilt only when bottomSheet or payload change. Otherwise
        // MessageModal receives the same instances across recompositions.
        val dispatchHandler = remember(bottomSheet, payload) { DispatchLambda2(2, bottomSheet, payload) }
        val itemHandler = remember(bottomSheet, payload) { MessageModalItemHandler(bottomSheet, payload) }

        MessageModal(payload, showEmojiEditor, dispatchHandler, itemHandler)
    }
}
