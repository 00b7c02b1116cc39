/*
 * Composable that draws a message's extra content, fades it using animatedHeight as alpha and
 * hands it four remembered handlers built from the constructor callbacks. Because the handlers are
 * remembered, recompositions reuse the same instances until one of their keys changes, so the
 * content does not receive new lambdas on every pass.
 */
package app.chat

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import app.chat.AudioRecordStateCache as MessageExtraStyle
import fr.syvator.app.domain.entities.IMessage
import fr.syvator.app.domain.entities.chat.ChatMessage
import fr.syvator.app.ui.chat.ChatMessageCallbacks
import fr.syvator.app.ui.chat.PlayerCommand as MessageAction
import fr.syvator.app.ui.chat.ExtraContent as MessageExtraContent

class MessageCardExtraLambda(
    val message: ChatMessage,
    val extraData: IMessage.ExtraData,
    val extraStyle: MessageExtraStyle,
    val extraText: String?,
    val animatedHeight: State<Float>,
    val hideMessage: Boolean,
    val onExtraAction: (() -> Unit) -> Unit,
    val handler: ChatMessageCallbacks,
    val onRetry: (MessageAction) -> Unit,
) {
    // The extra's content, drawn by ExtraDataContent.
    @Composable
    operator fun invoke() {
            // flag is true when extraText is non-null, and the text itself is not passed on.
            val flag = extraText != null
            // animatedHeight's value is read during composition, so each change to it recomposes
            // this lambda.
            val alpha = Modifier.alpha(animatedHeight.value)
            // When hideMessage is set, null replaces the message as the source.
            val source = if (hideMessage) null else message
            // Click, long click and select are keyed on the same three values.
            val onClick = remember(onExtraAction, handler, message) { ExtraActionClick(onExtraAction, handler, message) }
            val onLongClick = remember(onExtraAction, handler, message) { ExtraActionLongClick(onExtraAction, handler, message) }
            val onSelect = remember(onExtraAction, handler, message) { ExtraActionSelect(onExtraAction, handler, message) }
            // The retry handler is keyed only on onRetry and onExtraAction, not on message.
            val onRetryClick = remember(onRetry, onExtraAction) { ExtraRetryAction(onRetry, onExtraAction) }
            MessageExtraContent(
                message,
                extraData,
                extraStyle,
                flag,
                alpha,
                source,
                onClick,
                onLongClick,
                onSelect,
                onRetryClick,
            )
    }
}
