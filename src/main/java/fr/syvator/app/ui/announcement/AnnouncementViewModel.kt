package fr.syvator.app.ui.announcement

import androidx.lifecycle.ViewModel
import app.datasource2.AccountStateHolder
import app.storage.DataStoreHelper
import app.storage.ReadAnnouncementJob
import app.store.Store
import fr.syvator.app.domain.entities.Announcement
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope

class AnnouncementViewModel(
    private val announcementStore: Store<String, Announcement>,
    private val accountDataSource: AccountStateHolder,
    private val dataStoreHelper: DataStoreHelper,
) : ViewModel() {

    /**
     * Starts at index 0 with a list copied from the store's items at construction, so later store
     * changes do not reach this state.
     */
    private val _state = MutableStateFlow(State(0, announcementStore.readAll().values.toList()))
    val state: StateFlow<State> = _state.asStateFlow()

    private val _events = MutableSharedFlow<Unit>()
    val events: SharedFlow<Unit> = _events.asSharedFlow()

    /**
     * Keeps ids unique and in the order they were first added.
     */
    private val markedAsRead = LinkedHashSet<String>()

    /** Shows the previous announcement; on the first one nothing changes. */
    fun navigateToPrevious() {
        _state.update { it.copy(current = (it.current - 1).coerceAtLeast(0)) }
    }

    /**
     * Marks the shown announcement as read and shows the next one. After the last one, the read
     * ids are stored in the account's configuration and an event closes the screen.
     */
    fun markAsRead() {
        val state = _state.value
        state.announcements.getOrNull(state.current)?.let { markedAsRead.add(it.slug) }
        if (state.current + 1 < state.announcements.size) {
            _state.update { it.copy(current = it.current + 1) }
            return
        }
        viewModelScope.launch {
            val slug = accountDataSource.currentSlug()
            if (slug != null) {
                dataStoreHelper.accountConfigDataStore.updateData(ReadAnnouncementJob(slug, markedAsRead.toList())::invoke)
            }
            _events.emit(Unit)
        }
    }

    data class State(
        val current: Int,
        val announcements: List<Announcement>,
    )

    /**
     * The pager state under the name PreviousAnnouncementAction.kt updates it by; the same flow as
     * [state].
     */
    internal val announcementsFlow: MutableStateFlow<State>
        get() = _state
}
