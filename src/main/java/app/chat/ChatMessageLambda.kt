package app.chat

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import fr.syvator.app.domain.entities.chat.ChatMessage
import fr.syvator.app.ui.chat.MessageStatusRow

class ChatMessageLambda(
    val message: ChatMessage?,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        if ((changed and 3) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val modifier = androidx.compose.foundation.layout.PaddingKt.padding(
                androidx.compose.foundation.layout.SizeKt.fillMaxWidth(Modifier, 1.0f),
                8f
            )
            val start = androidx.compose.ui.Alignment.Companion.Start
            // A current message uses the alternate alignment; a null or other message falls back
            // to start.
            val align = if (message != null && message.isCurrent) androidx.compose.ui.Alignment.Companion.End else start
            MessageStatusRow(message, modifier, align, 0.0f, composer, 48)
        }
    }
}
