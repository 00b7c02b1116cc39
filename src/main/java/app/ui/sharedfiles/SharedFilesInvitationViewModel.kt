/*
 * Holds the state for inviting a guest: a form with the input group and a button group, a snackbar
 * state and a stream of one-off events. The team key must be in the saved state when the object is
 * created. Submitting goes through SubmitFormAction, which reads the form, calls the repository
 * and writes to the snackbar state or the event stream. Incoming state-machine events are ignored.
 */
package app.ui.sharedfiles

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import app.repository.ApiStoreRepository
import app.ui2.PlSnackbarEvent
import app.ui2.StateMachine
import fr.syvator.app.store.TeamStoreKey
import io.github.brarotro.kotoseform.Form
import io.github.brarotro.kotoseform.dsl.button
import io.github.brarotro.kotoseform.dsl.form
import io.github.brarotro.kotoseform.dsl.group
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.fields.ButtonFieldAppearance
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composable
import fr.syvator.app.ui.invitations.PrilaTorEvent
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow

class SharedFilesInvitationViewModel(
    savedStateHandle: SavedStateHandle,
    val repository: ApiStoreRepository
) : ViewModel(), StateMachine<PrilaTorEvent> {

    /**
     * There is no replay, so a DismissActivity emitted while nothing collects is lost; with
     * collectors, emit suspends until they all receive it.
     */
    val submitEvents = MutableSharedFlow<SharedFilesEvent>()
    val events = submitEvents.asSharedFlow()

    /**
     * Null means no snackbar; SubmitFormAction replaces it with an error event.
     */
    val _uiState = MutableStateFlow<PlSnackbarEvent?>(null)
    val uiState: StateFlow<PlSnackbarEvent?> = _uiState.asStateFlow()

    /**
     * A missing "key" entry throws here, so the screen must always pass it.
     */
    val key: TeamStoreKey = savedStateHandle.get<TeamStoreKey>("key")
        ?: throw IllegalStateException("Missing key arg")

    val form: Form = form {
        // Input fields come from PrilaTorBuilder kind 0, and their tags are the ones
        // SubmitFormAction reads.
        +group { PrilaTorBuilder(0).invoke(this) }

        +group(app.ui.actions.ActionDispatcher(3, this@SharedFilesInvitationViewModel) as GroupBuilder.() -> Unit)
    }

    val formState: StateFlow<FormState> = MutableStateFlow(FormState(form)).asStateFlow()

    override fun onCleared() = form.removeAllListeners()

    override fun dispatch(event: PrilaTorEvent) {
    }

    /** The add button: sends the invitation that the form describes. */
    fun addInvitation() = SubmitFormAction(this)()

    companion object {
        /** The add button's look: aligned to the end of its row. */
        val ButtonAppearanceProvider: @Composable () -> ButtonFieldAppearance = {
            ButtonFieldAppearance(horizontalArrangement = Arrangement.End)
        }
    }
}
