package app.chat

import app.navigation2.Router
import app.repository.ChanRepository
import app.repository.MessageRepository
import app.repository.UserRepository
import extensions.isTrue
import fr.syvator.app.domain.entities.FullChan
import fr.syvator.app.domain.entities.FullUser
import fr.syvator.app.store.TeamStoreKey
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The message menu sheet's view model: watches the message's chan (watchChan) and says whether
 * the current user may write in it, which the menu needs for Reply.
 */
class ChatArgsViewModel(
    router: Router,
    chanRepository: ChanRepository,
    userRepository: UserRepository,
    val messageRepository: MessageRepository,
) : BaseChatViewModel(router, chanRepository, userRepository) {

    private val canSend = MutableStateFlow(true)

    /** False only in a chan where only moderators may write and the user is not one (as ChatViewModel's canSendMessage). */
    val canSendState: StateFlow<Boolean> = canSend.asStateFlow()

    override fun updateChatAccess(requestedChan: TeamStoreKey, user: FullUser, chan: FullChan, navigate: Boolean) {
        canSend.value = if (chan.onlyModeratorsCanSendMessages.isTrue()) chan.isModerator else true
        super.updateChatAccess(requestedChan, user, chan, navigate)
    }
}
