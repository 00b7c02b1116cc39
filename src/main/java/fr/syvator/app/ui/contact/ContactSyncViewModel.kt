/*
 * Holds the contact-sync screen state for one team, whose name comes from the saved state handle.
 * A MutableStateFlow of State is exposed read-only as uiState, and a nullable snackbar event flow
 * is exposed as snackbarEvents. Both are internal so SyncContactsCoroutine can write them.
 * hideRejectButton starts from the data store and is refreshed on each preferences emission.
 */
package fr.syvator.app.ui.contact

import app.contact.rejectContactSync
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import core.OnBoardingStep
import androidx.compose.material3.SnackbarResult
import app.ui2.PlSnackbarEvent
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.repository.ContactRepository
import app.storage.DataStoreHelper

class ContactSyncViewModel(
    internal val contactRepository: ContactRepository,
    internal val dataStoreHelper: DataStoreHelper,
    savedStateHandle: SavedStateHandle
) : ViewModel() {
    data class State(
        val loading: Boolean = false,
        val done: Boolean = false,
        val hideRejectButton: Boolean = false,
    )

    /**
     * Construction throws IllegalStateException when the saved state has no team entry.
     */
    val team: String = savedStateHandle["team"] ?: error("team not found")

    internal val state = MutableStateFlow(
        State(
            hideRejectButton = dataStoreHelper.isOnBoardingStepHidden(OnBoardingStep.CONTACT_SYNC)
        )
    )
    val uiState = state.asStateFlow()

    internal val snackbarEventFlow = MutableStateFlow<PlSnackbarEvent?>(null)
    val snackbarEvents = snackbarEventFlow.asStateFlow()

    init {
        /**
         * This collection lasts until viewModelScope is cancelled. Each emission re-queries the
         * data store for the hidden flag rather than using the emitted value.
         */
        viewModelScope.launch {
            dataStoreHelper.preferencesState.collect {
                state.update {
                    it.copy(
                        hideRejectButton = dataStoreHelper.isOnBoardingStepHidden(OnBoardingStep.CONTACT_SYNC)
                    )
                }
            }
        }
    }

    /** A shown snackbar is dropped, unless a newer one came meanwhile. */
    fun onPlSnackbarEventConsumed(event: PlSnackbarEvent, result: SnackbarResult) {
        if (snackbarEventFlow.value == event) snackbarEventFlow.value = null
    }

    /** Sends the phone's contacts; on success the onboarding step is hidden and the state is done. */
    suspend fun syncContacts(contacts: ArrayList<fr.syvator.app.domain.entities.BaseContact>) =
        SyncContactsCoroutine(this, contacts).invokeSuspend()

    /** The user declines the sync: the onboarding step is hidden from now on. */
    suspend fun rejectContactSync() = app.contact.rejectContactSync(this)
}
