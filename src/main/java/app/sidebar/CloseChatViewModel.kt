package app.sidebar

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.datasource2.UnreadStore
import app.repository.TrackArchiveContinuation
import app.repository.TrackRepository
import app.repository.archiveUserTrack
import fr.syvator.app.navigation.ChatType
import fr.syvator.app.store.MessageStoreKey
import fr.syvator.app.store.TeamStoreKey
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * The side bar's conversation sheet ([SideBarRouteModalFragment]): closes (archives) the
 * conversation the fragment got under "key", once nothing in it is unread.
 */
class CloseChatViewModel(
    savedStateHandle: SavedStateHandle,
    private val trackRepository: TrackRepository,
    unreadStore: UnreadStore,
) : ViewModel() {

    data class UiState(
        val allRead: Boolean = false,
        val isClosing: Boolean = false,
    )

    sealed interface Event {
        /** The conversation is archived: the sheet goes away. */
        data object Closed : Event
    }

    private val key: MessageStoreKey = requireNotNull(savedStateHandle.get<MessageStoreKey>("key"))

    private val closing = MutableStateFlow(false)

    // No unread entry for the conversation counts as all read.
    private val primaryUnread: Flow<Int> = TeamStoreKey(key.team, key.slug).let { storeKey ->
        when (key.type) {
            ChatType.CHAN -> unreadStore.chanUnreads.observe(storeKey).map { it?.primary ?: 0 }
            ChatType.USER -> unreadStore.userUnreads.observe(storeKey).map { it?.primary ?: 0 }
            ChatType.SYNTHESIS, ChatType.STAFF -> flowOf(0)
        }
    }

    val uiState: StateFlow<UiState> = combine(primaryUnread, closing) { unread, isClosing ->
        UiState(allRead = unread == 0, isClosing = isClosing)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, UiState())

    private val eventFlow = MutableSharedFlow<Event>()
    val events: Flow<Event> = eventFlow.asSharedFlow()

    /** Archives the conversation's track; while it runs, further calls do nothing. */
    fun closeChat() {
        if (closing.value) return
        closing.update { true }
        viewModelScope.launch {
            val result = runCatching {
                when (key.type) {
                    ChatType.CHAN -> TrackArchiveContinuation(trackRepository, key.team, key.slug).invoke()
                    ChatType.USER -> archiveUserTrack(trackRepository, key.team, key.slug)
                    ChatType.SYNTHESIS, ChatType.STAFF -> Unit
                }
            }
            closing.update { false }
            // On failure the sheet stays open, so the user can try again.
            result.onSuccess { eventFlow.emit(Event.Closed) }
                .onFailure { Timber.e(it, "closeChat failed for $key") }
        }
    }
}
