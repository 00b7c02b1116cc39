/*
 * Holds the reminder dialog's state on top of BaseChatViewModel. SetReminderCoroutine and
 * DeleteReminderCoroutine write to it: on success they set dismiss, and on failure they clear
 * loading and store the error text. The chat lookups inherited from the base class are disabled
 * here.
 */
package fr.syvator.app.ui.chat

import app.core.AppUiState
import app.navigation2.Router
import app.repository.ChanRepository
import app.repository.MessageRepository
import app.repository.UserRepository
import fr.syvator.app.domain.entities.FullUser
import fr.syvator.app.domain.entities.chat.ChatMessage
import fr.syvator.app.store.MessageStoreKey
import fr.syvator.app.store.TeamStoreKey
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ChatMessageReminderViewModel(
    router: Router,
    appUiState: AppUiState,
    chanRepository: ChanRepository,
    messageRepository: MessageRepository,
    userRepository: UserRepository
) :
    BaseChatViewModel(
        router,
        appUiState,
        chanRepository,
        messageRepository,
        userRepository
    ) {

    data class State(
        val dismiss: Boolean = false,
        val loading: Boolean = false,
        val error: String? = null
    )

    /**
     * Public and mutable so the reminder coroutines can update it; observers read uiStateFlow
     * instead.
     */
    val uiState = MutableStateFlow(State())
    val uiStateFlow: StateFlow<State> = uiState.asStateFlow()

    /**
     * Always returns null, whatever the key and id.
     */
    override fun findMessage(key: MessageStoreKey, id: String): ChatMessage? {
        return null
    }

    /**
     * Empty override: no chat switch happens from this view model.
     */
    override fun switchChat(key: TeamStoreKey, currentUser: FullUser, user: FullUser) {
    }
}
