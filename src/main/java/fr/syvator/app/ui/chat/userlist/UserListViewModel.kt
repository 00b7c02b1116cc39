/*
 * Handles user list events on top of the shared chat view model. Each event arrives through
 * dispatch, passes to handleEvent, and in the NavToUser case tells the router to open a user chat
 * for the event's team and slug.
 */
package fr.syvator.app.ui.chat.userlist

import app.chat.BaseChatViewModel
import app.ui2.EventDispatcher
import fr.syvator.app.navigation.ChatType
import kotlinx.coroutines.flow.MutableStateFlow
import app.navigation2.Destination
import app.navigation2.Router
import app.repository.ChanRepository
import app.repository.MessageRepository
import app.repository.UserRepository

class UserListViewModel(
    chanRepository: ChanRepository,
    internal val messageRepository: MessageRepository,
    router: Router,
    userRepository: UserRepository
) : BaseChatViewModel(router, chanRepository, userRepository), EventDispatcher<UserListEvent> {

    init {
        MutableStateFlow(Unit)
    }

    /**
     * Callers using the EventDispatcher interface and direct callers of handleEvent end up on the
     * same path.
     */
    override fun dispatch(event: UserListEvent) {
        handleEvent(event)
    }

    fun handleEvent(event: UserListEvent) {
        // The when is used as an expression, so the compiler requires it to cover every
        // UserListEvent subtype.
        return when (event) {
            is UserListEvent.NavToUser ->
                router.navigateTo(Destination.Chat(event.team, ChatType.USER, event.slug, null))
        }
    }
}
