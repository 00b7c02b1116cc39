package app.conference

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The video conferencing home: the tabs it shows; the last tab clicked is kept in the saved state.
 */
class VideoConferencingHomeViewModel(
    private val savedStateHandle: SavedStateHandle,
) : ViewModel() {

    private val mutableState = MutableStateFlow(ScreenState())
    val state: StateFlow<ScreenState> = mutableState.asStateFlow()

    fun process(action: VideoConferencingHomeAction) {
        when (action) {
            is VideoConferencingHomeAction.SelectTab -> savedStateHandle[KEY_TAB] = action.tab
        }
    }

    companion object {
        const val KEY_TAB = "selectedTab"
    }

    /** The snackbar events that the home shows; emit suspends until a collector takes one (PlSnackbarConsumedSuspend's call). */
    val snackbarEvents = kotlinx.coroutines.flow.MutableSharedFlow<app.ui2.PlSnackbarEvent>()
}
