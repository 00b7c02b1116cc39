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
            val modifier = androidx.compose.foundation.layout.f_2.f(
                androidx.compose.foundation.layout.g_2.d(Modifier, 1.0f),
                8f
            )
            val start = o1.b_2.a_2.m
            // A current message uses the alternate alignment; a null or other message falls back
            // to start.
            val align = if (message != null && message.isCurrent) o1.b_2.a_2.o else start
            MessageStatusRow(message, modifier, align, 0.0f, composer, 48)
        }
    }
}
