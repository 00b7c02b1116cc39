/*
 * Shows the message modal inside a Surface. The reply flag and both handlers come from the
 * caller's payload, bottom sheet and send-permission state.
 */
package fr.syvator.app.ui.chat

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.chat.MessageModal
import app.chat.MessageModalItemHandler
import app.ui.form2.DispatchLambda2
import androidx.compose.runtime.State

@Composable
fun MessageModalScaffoldContent(
    payload: MessageModalInPayload,
    bottomSheet: ChatMessageModalBottomSheet,
    canSendState: State<Boolean>
) {
    Surface {
        // Reply is offered only to users who may write in the chat.
        val canReply = canSendState.value
        // Keyed on bottomSheet and payload, so both handlers keep the same instance across
        // recompositions and are rebuilt only when either key changes.
        val dispatchHandler = remember(bottomSheet, payload) { DispatchLambda2(2, bottomSheet, payload) }
        val itemHandler = remember(bottomSheet, payload) { MessageModalItemHandler(bottomSheet, payload) }

        MessageModal(payload, canReply, dispatchHandler, itemHandler)
    }
}
