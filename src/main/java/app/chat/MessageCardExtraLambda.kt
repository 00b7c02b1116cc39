package app.chat

import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import fr.syvator.app.domain.entities.IMessage
import fr.syvator.app.domain.entities.chat.ChatMessage
import fr.syvator.app.ui.chat.ChatMessageCallbacks
import fr.syvator.app.ui.chat.MessageAction
import fr.syvator.app.ui.chat.MessageExtraContent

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
) : Function3<c0.i, Composer, Int, Unit> {
    override fun invoke(extra: c0.i, composer: Composer, mask: Int) {
        // Skip only when extra is unchanged and the composer allows skipping.
        if ((mask and 0x11) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // True only when extraText is non-null.
            val flag = extraText != null
            // Reading animatedHeight.value here recomposes this content on every change of the
            // animated value.
            val alpha = Modifier.alpha(animatedHeight.value)
            // With hideMessage set, the content gets no source message.
            val source = if (hideMessage) null else message
            composer.startReplaceGroup(-798160965)
            // Click, long click and select are keyed on the same three values, each in its own
            // group so their remembered slots never shift.
            val clickInvalid = composer.changed(onExtraAction) or composer.changed(handler) or composer.changed(message)
            var onClick = composer.rememberedValue()
            if (clickInvalid || onClick == Composer.Empty) {
                onClick = ExtraActionClick(onExtraAction, handler, message)
                composer.updateRememberedValue(onClick)
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(-798155903)
            val longClickInvalid = composer.changed(onExtraAction) or composer.changed(handler) or composer.changed(message)
            var onLongClick = composer.rememberedValue()
            if (longClickInvalid || onLongClick == Composer.Empty) {
                onLongClick = ExtraActionLongClick(onExtraAction, handler, message)
                composer.updateRememberedValue(onLongClick)
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(-798150785)
            val selectInvalid = composer.changed(onExtraAction) or composer.changed(handler) or composer.changed(message)
            var onSelect = composer.rememberedValue()
            if (selectInvalid || onSelect == Composer.Empty) {
                onSelect = ExtraActionSelect(onExtraAction, handler, message)
                composer.updateRememberedValue(onSelect)
            }
            composer.endReplaceGroup()
            composer.startReplaceGroup(-798145633)
            // Retry is keyed only on onRetry and onExtraAction, not on message.
            val retryInvalid = composer.changed(onRetry) or composer.changed(onExtraAction)
            var onRetryClick = composer.rememberedValue()
            if (retryInvalid || onRetryClick == Composer.Empty) {
                onRetryClick = ExtraRetryAction(onRetry, onExtraAction)
                composer.updateRememberedValue(onRetryClick)
            }
            composer.endReplaceGroup()
            MessageExtraContent(
                message,
                extraData,
                extraStyle,
                flag,
                alpha,
                source,
                onClick as () -> Unit,
                onLongClick as () -> Unit,
                onSelect as Function1<*, *>,
                onRetryClick as Function1<*, *>,
                composer,
                0
            )
        }
    }
}
