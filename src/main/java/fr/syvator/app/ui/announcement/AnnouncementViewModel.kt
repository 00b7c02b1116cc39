package fr.syvator.app.ui.announcement

import androidx.lifecycle.ViewModel
import app.datasource2.AccountStateHolder
import app.storage.DataStoreHelper
import app.store.Store
import fr.syvator.app.domain.entities.Announcement
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

class AnnouncementViewModel(
    internal val announcementStore: Store<String, Announcement>,
    internal val accountDataSource: AccountStateHolder,
    internal val dataStoreHelper: DataStoreHelper,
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

    /** Shows the previous announcement; on the first one nothing changes (PreviousAnnouncementAction). */
    fun navigateToPrevious() = PreviousAnnouncementAction()

    /**
     * Marks the shown announcement as read and shows the next one (NextAnnouncementAction). After
     * the last one, the read ids are stored in the account's configuration and an event closes the
     * screen (announcement.onFinish).
     */
    fun markAsRead() = NextAnnouncementAction()

    /** The ids read so far (NextAnnouncementAction adds the shown one, onFinish stores them). */
    internal val pendingIds: LinkedHashSet<String>
        get() = markedAsRead

    /** What closes the screen once the last announcement is read (onFinish emits on it). */
    internal val eventChannel: MutableSharedFlow<Unit>
        get() = _events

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
