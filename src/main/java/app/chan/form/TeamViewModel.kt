/*
 * View model for a team screen. It reads the required team argument from the saved state and
 * exposes a UI state that says whether a chan can be created.
 */
package app.chan.form

import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.conference.collectStateOnce
import app.repository.UserRepository
import app.ui2.EventDispatcher
import io.EmptyStream
import kotlinx.coroutines.flow.StateFlow

class TeamViewModel(
    savedStateHandle: SavedStateHandle,
    val userRepository: UserRepository
): ViewModel(), EventDispatcher<Unit> {

    val team: String

    init {
        // An absent key and a stored null throw different IllegalArgumentExceptions during
        // construction, so the view model cannot be built without a team.
        if (!savedStateHandle.contains("team")) {
            throw IllegalArgumentException("Required argument \"team\" is missing and does not have an android:defaultValue")
        }
        val value = savedStateHandle.get<String>("team")
            ?: throw IllegalArgumentException("Argument \"team\" is marked as non-null but was passed a null value")
        TeamViewModelArgs(value)
        team = value
    }

    val uiState: StateFlow<UiState> = collectStateOnce {
        // Starts as false and changes only when CanCreateChanCollector delivers a value.
        val canCreateChan by produceState(false) {
            CanCreateChanCollector(this@TeamViewModel).collectInto(this)
        }

        UiState(canCreateChan)
    }

    val initialState: EmptyStream = EmptyStream

    override fun dispatch(event: Unit) {
    }
}
