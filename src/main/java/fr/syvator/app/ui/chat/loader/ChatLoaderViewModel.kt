package fr.syvator.app.ui.chat.loader

import androidx.lifecycle.viewModelScope
import app.core.AppUiState
import fr.syvator.app.domain.entities.FullUser
import fr.syvator.app.domain.entities.chat.ChatMessage
import fr.syvator.app.navigation.ChatType
import app.navigation2.Router
import app.repository.ChanRepository
import app.repository.MessageRepository
import app.repository.UserRepository
import fr.syvator.app.store.MessageStoreKey
import fr.syvator.app.store.TeamStoreKey
import fr.syvator.app.ui.chat.BaseChatViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import app.ui.EnsureChatCoroutine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class ChatLoaderViewModel @Inject constructor(
    router: Router,
    appUiState: AppUiState,
    chanRepository: ChanRepository,
    messageRepository: MessageRepository,
    userRepository: UserRepository,
) : BaseChatViewModel(router, appUiState, chanRepository, messageRepository, userRepository) {

    /**
     * The loader shows no messages, so these base hooks switch nothing and find nothing.
     */
    override fun switchChat(key: TeamStoreKey, currentUser: FullUser, user: FullUser) {}
    override fun findMessage(key: MessageStoreKey, id: String): ChatMessage? = null

    private var job: Job? = null

    // Resolves which chat screen to open and emits it once known
    fun ensureChat(team: String, type: ChatType, slug: String) {
        val key = MessageStoreKey(team, type, slug)
        // A repeated call cancels the previous lookup so only one destination is emitted.
        job?.cancel()
        job = viewModelScope.launch {
            // An event without a collector is dropped, so the checks start once the screen collects.
            _events.subscriptionCount.first { it > 0 }
            // Each current user value of the team checks the chan or the user in this job.
            EnsureChatCoroutine(this@ChatLoaderViewModel, this, key).run()
        }
    }

    /**
     * No replay: an event emitted while nothing collects is dropped. With a collector, two extra
     * slots and DROP_OLDEST mean emit never suspends.
     */
    private val _events = MutableSharedFlow<State>(extraBufferCapacity = 2, onBufferOverflow = BufferOverflow.DROP_OLDEST)

    internal val events: SharedFlow<State> = _events.asSharedFlow()

    /** Where EnsureChatCoroutine's checks send the destination. */
    val channel: MutableSharedFlow<State> get() = _events

    sealed class State {
        data object Join : State()
        data object NoRight : State()
        data object Chat : State()
        data class Exchange(
            val topChan: String,
            val subChan: String
        ) : State()
    }
}
