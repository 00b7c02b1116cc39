package app.sidebar

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.datasource2.UnreadStore
import app.repository.TrackArchiveContinuation
import app.repository.TrackRepository
import app.repository.UserDetailsEditCoroutine
import app.repository.UserRepository
import fr.syvator.app.domain.entities.user.UserDetailRequest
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
 * The side bar's conversation sheet ([SideBarRouteModalFragment]; `FavoriteItemContent` names it
 * SideBarRouteModalViewModel): closes (archives) the conversation the fragment got under "key",
 * once nothing in it is unread, and marks it as a favourite of the user or not.
 */
class CloseChatViewModel(
    savedStateHandle: SavedStateHandle,
    private val trackRepository: TrackRepository,
    unreadStore: UnreadStore,
    private val userRepository: UserRepository,
) : ViewModel() {

    data class UiState(
        val allRead: Boolean = false,
        val isClosing: Boolean = false,
        val isFavorite: Boolean = false,
        val isBusy: Boolean = false,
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

    private val favoriteBusy = MutableStateFlow(false)

    // The team's current user, whose preferences list the favourite conversations.
    private val currentUser = userRepository.observeTeamState(key.team)
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    val uiState: StateFlow<UiState> = combine(primaryUnread, closing, currentUser, favoriteBusy) { unread, isClosing, user, busy ->
        val preferences = user?.preferences
        val favorites = when (key.type) {
            ChatType.CHAN -> preferences?.favoriteConversationChan
            ChatType.USER -> preferences?.favoriteConversationUser
            ChatType.SYNTHESIS, ChatType.STAFF -> null
        }
        UiState(allRead = unread == 0, isClosing = isClosing, isFavorite = favorites?.contains(key.slug) == true, isBusy = busy)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, UiState())

    /**
     * Adds the conversation to the user's favourites of its kind, or takes it out, through the
     * user's preferences on the server; ignored while a change is under way or before the user is
     * known.
     */
    fun toggleFavorite() {
        val user = currentUser.value ?: return
        val preferences = user.preferences ?: return
        if (favoriteBusy.value) return
        fun List<String>.toggled() = if (key.slug in this) this - key.slug else this + key.slug
        val request = UserDetailRequest(
            preferences = when (key.type) {
                ChatType.CHAN -> UserDetailRequest.Preferences(favoriteConversationChan = preferences.favoriteConversationChan.toggled())
                ChatType.USER -> UserDetailRequest.Preferences(favoriteConversationUser = preferences.favoriteConversationUser.toggled())
                ChatType.SYNTHESIS, ChatType.STAFF -> return
            }
        )
        favoriteBusy.value = true
        viewModelScope.launch {
            userRepository.runInDispatcher { UserDetailsEditCoroutine(userRepository, key.team, user.slug, request)() }
                .let { if (it is results.Outcome.OutcomeError) Timber.e("toggleFavorite failed for $key") }
            favoriteBusy.value = false
        }
    }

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
