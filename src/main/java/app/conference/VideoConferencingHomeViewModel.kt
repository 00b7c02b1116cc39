package app.conference

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.repository.VcRecurrenceSearch
import app.repository.VideoConferenceRepository
import app.storage.Destination
import app.storage.SearchListInvalidationBus
import app.ui2.PlSnackbarEvent
import fr.syvator.app.domain.entities.search.request.VcRecurrenceFilter
import fr.syvator.app.domain.entities.search.request.VcRecurrenceSearchRequest
import kotlinx.collections.immutable.persistentListOf
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import repository.runInDispatcher

/**
 * The video conferencing home: the tabs it shows (the recurrences tab while the team has recurrences
 * of the home's kind, asked again when they change); the last tab clicked is kept in the saved state.
 */
class VideoConferencingHomeViewModel(
    private val savedStateHandle: SavedStateHandle,
    val repository: VideoConferenceRepository,
    invalidationBus: SearchListInvalidationBus,
) : ViewModel() {

    /** The home's team, whose session the recurrence calls go through (DeleteRecurrenceSuspend). */
    val token: String = checkNotNull(savedStateHandle["team"])
    private val teleconsultation: Boolean = savedStateHandle["teleconsultation"] ?: false

    private val mutableState = MutableStateFlow(ScreenState())
    val state: StateFlow<ScreenState> = mutableState.asStateFlow()

    /** The snackbar shown over the home (a recurrence's failed removal), until consumed. */
    val snackbarEvent = MutableStateFlow<PlSnackbarEvent?>(null)

    init {
        viewModelScope.launch { loadTabs() }
        viewModelScope.launch {
            invalidationBus.events.filter { it == Destination.VcRecurrence(token, teleconsultation) }.collect { loadTabs() }
        }
    }

    /** Shows the recurrences tab after the list when the first page of the team's recurrences holds one; a failed search keeps the tabs. */
    private suspend fun loadTabs() {
        val request = VcRecurrenceSearchRequest(filters = VcRecurrenceFilter(isTeleconsultation = teleconsultation))
        val results = runInDispatcher(repository) { VcRecurrenceSearch(this, token, request)() }.dataOrNull?.results ?: return
        mutableState.value = ScreenState(
            if (results.isEmpty()) persistentListOf(VideoConferenceTab.VcList)
            else persistentListOf(VideoConferenceTab.VcList, VideoConferenceTab.RECURRENCES)
        )
    }

    fun process(action: VideoConferencingHomeAction) {
        when (action) {
            is VideoConferencingHomeAction.SelectTab -> savedStateHandle[KEY_TAB] = action.tab
            is VideoConferencingHomeAction.DeleteRecurrence -> viewModelScope.launch {
                DeleteRecurrenceSuspend(this@VideoConferencingHomeViewModel, action.recurrence)(this)
            }
        }
    }

    /** The home's list events: a recurrence row's removal (SearchListItemContent), a snackbar to show. */
    fun onEvent(event: VcCreationEvent) {
        when (event) {
            is VcCreationEvent.DeleteRecurrence -> process(VideoConferencingHomeAction.DeleteRecurrence(event.slug))
            is VcCreationEvent.AddSnackbarEvent -> event.event?.let { showSnackbar(PlSnackbarEvent(it)) }
        }
    }

    fun showSnackbar(event: PlSnackbarEvent) {
        snackbarEvent.value = event
    }

    companion object {
        const val KEY_TAB = "selectedTab"
    }

    /** The snackbar events that the home shows; emit suspends until a collector takes one (PlSnackbarConsumedSuspend's call). */
    val snackbarEvents = kotlinx.coroutines.flow.MutableSharedFlow<app.ui2.PlSnackbarEvent>()
}
