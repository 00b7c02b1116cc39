package app.chat

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import fr.syvator.app.domain.entities.IMessage
import fr.syvator.app.domain.entities.chat.ChatMessage
import fr.syvator.app.domain.entities.chat.ChatMessages

/** The newest message that this user has sent in the chat, as the chat screen last drew it. */
class ChatInputState {
    private val sent = mutableStateOf<ChatMessage?>(null)

    val message: State<ChatMessage?> get() = sent

    /** The chat's most recent message, whoever sent it (DispatchSupplier0 kind 2 stores it). */
    val attachmentState: MutableState<IMessage?> = mutableStateOf(null)

    /** The most recent message that [attachmentState] held before the current one. */
    val messageState: MutableState<IMessage?> = mutableStateOf(null)

    /** Takes the newest of the user's own messages in [messages] (kept while none is loaded). */
    fun update(messages: ChatMessages?) {
        val newest = messages?.messages?.filter { it.isCurrent }?.maxByOrNull { it.date } ?: return
        if (newest != sent.value) sent.value = newest
    }
}
