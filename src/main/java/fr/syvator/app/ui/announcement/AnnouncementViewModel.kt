package fr.syvator.app.ui.announcement

import androidx.lifecycle.ViewModel
import app.datasource2.AccountStateHolder
import storage.DataStoreHelper
import app.store.Store
import fr.syvator.app.domain.entities.Announcement
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

class AnnouncementViewModel(
    private val announcementStore: Store<String, Announcement>,
    private val accountDataSource: AccountStateHolder,
    private val dataStoreHelper: DataStoreHelper,
) : ViewModel() {

    /**
     * Starts at index 0 with a list copied from the store's items at construction, so later store
     * changes do not reach this state.
     */
    private val _state = MutableStateFlow(State(0, announcementStore.items.values.toList()))
    val state: StateFlow<State> = _state.asStateFlow()

    private val _events = MutableSharedFlow<Unit>()
    val events: SharedFlow<Unit> = _events.asSharedFlow()

    /**
     * Keeps ids unique and in the order they were first added.
     */
    private val markedAsRead = LinkedHashSet<String>()

    data class State(
        val current: Int,
        val announcements: List<Announcement>,
    )
}
