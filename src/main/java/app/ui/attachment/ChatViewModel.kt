/*
 * Opens the conversation that a tapped chat message belongs to, for the team kept in saved
 * navigation state. routeMessage picks the receiver and the chat type. It then stores the message
 * as the target under the team key in the repository's store and asks the router to navigate to
 * that chat.
 */
package app.ui.attachment

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.navigation2.Destination
import app.navigation2.Router
import app.repository.MessageRepository
import app.store.Store
import fr.syvator.app.domain.entities.chat.ChatMessage
import fr.syvator.app.domain.entities.message.TargetMessage
import fr.syvator.app.navigation.ChatType

class ChatViewModel(
    savedStateHandle: SavedStateHandle,
    private val messageRepository: MessageRepository,
    private val router: Router,
    private val userSlugStore: Store<String, String>,
) : ViewModel() {
    /**
     * Construction throws IllegalStateException when no team was saved, so routeMessage can always
     * rely on it.
     */
    private val team = savedStateHandle.get<String>("team")
        ?: throw IllegalStateException("Chat team is null")

    fun routeMessage(message: ChatMessage) {
        // Without a channel, the other party is the sender if the current user received the message.
        val receiver = message.chan
            ?: if (message.user == userSlugStore[team]) message.sender else message.user
        // If there is no chan and the chosen user field is also null, nothing is stored and no
        // navigation happens.
        if (receiver != null) {
            // Example: chan "c1" gives CHAN with receiver "c1", while no chan, user equal to the
            // stored slug and sender "u2" gives USER with receiver "u2".
            val type = if (message.chan != null) ChatType.CHAN else ChatType.USER
            // The target is stored under team before navigating; the destination carries no share
            // data.
            messageRepository.targetMessageStore.put(
                team,
                TargetMessage(
                    message.id,
                    message.date,
                    type,
                    receiver,
                )
            )
            // Because the put comes first, the target is already stored when navigation starts.
            router.navigateTo(
                Destination.Chat(
                    team = team,
                    type = type,
                    chatSlug = receiver,
                    shareData = null,
                )
            )
        }
    }
}
