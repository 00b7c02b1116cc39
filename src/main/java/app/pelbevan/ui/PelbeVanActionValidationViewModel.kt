/*
 * Holds the state of the screen that validates one action, and leaves most of the writing to
 * functions in this package. The saved arguments say which team, chan and action the screen is
 * for. PelbeVanValidationSummaryEffect fills state with the matched action and its form, and
 * SubmitValidationCollector clears the sending flag. The emitters push ChatAction events for the
 * screen to collect.
 */
package app.pelbevan.ui

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import pelbevan.ui.PelbeVanActionArgs
import app.ui2.StateMachine
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import pelbevan.ui.createActionArgs
import app.repository.module.PelbeVanRepository
import androidx.compose.material3.SnackbarResult
import app.ui2.PlSnackbarEvent
import kotlinx.coroutines.flow.update

internal class PelbeVanActionValidationViewModel(
    savedStateHandle: SavedStateHandle,
    val pelbeVanRepository: PelbeVanRepository,
) : ViewModel(), StateMachine<Unit> {

    /**
     * Read once, when the view model is created.
     */
    val savedArgs: PelbeVanActionArgs = createActionArgs(savedStateHandle)

    /**
     * Public and mutable, so the package's top-level functions can update it directly.
     */
    val mutableState: MutableStateFlow<ValidationState> = MutableStateFlow(
        ValidationState(),
    )
    val state = mutableState.asStateFlow()

    /** The attachments shown in the screen's modal (see [ValidationModalData]). */
    val modalData: MutableStateFlow<ValidationModalData> = MutableStateFlow(ValidationModalData())

    /**
     * No replay and no buffer: emit suspends until every collector has the event, and an event
     * sent while nothing collects is dropped.
     */
    val mutableEvents = MutableSharedFlow<ChatAction>()
    val events = mutableEvents.asSharedFlow()

    private val mutablePendingAction: MutableStateFlow<PlSnackbarEvent?> = MutableStateFlow(null)
    val pendingAction = mutablePendingAction.asStateFlow()

    override fun dispatch(event: Unit) = when (event) {
        else -> {}
    }

    /** The snackbar host's [event] was shown and dismissed: none is pending any more. */
    fun onEvent(event: PlSnackbarEvent, result: SnackbarResult) {
        // Cleared whatever the result, whether dismissed or performed.
        mutablePendingAction.update { null }
    }
}
