package app.chat

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import fr.syvator.app.domain.entities.chat.ChatMessage
import fr.syvator.app.domain.entities.chat.ChatMessages

/** The newest message that this user has sent in the chat, as the chat screen last drew it. */
class ChatInputState {
    private val sent = mutableStateOf<ChatMessage?>(null)

    val message: State<ChatMessage?> get() = sent

    /** Takes the newest of the user's own messages in [messages] (kept while none is loaded). */
    fun update(messages: ChatMessages?) {
        val newest = messages?.messages?.filter { it.isCurrent }?.maxByOrNull { it.date } ?: return
        if (newest != sent.value) sent.value = newest
    }
}
