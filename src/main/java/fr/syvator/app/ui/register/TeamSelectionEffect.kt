/*
 * Drives a snackbar queue held in the register view model's state, one event at a time.
 */
package fr.syvator.app.ui.register

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.State
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

// Shows the first pending event in a snackbar, then removes it from the state.
fun CoroutineScope.showFirstEvent(
    state: State<RegisterViewModel.RegisterScreenState>,
    job: Ref.ObjectRef<Job?>,
    snackbarHostState: SnackbarHostState,
    viewModel: RegisterViewModel,
) {
    val event = state.value.events.firstOrNull()
    if (event != null) {
        // Cancelling the previous job abandons its snackbar, and that job's event is then not
        // removed.
        job.element?.cancel()
        job.element = launch {
            snackbarHostState.showSnackbar(event.message)
            // Removal matches by id rather than position, so events added while the snackbar was
            // shown are kept; after showing id 1, the list 1, 2, 3 becomes 2, 3.
            viewModel.uiStateFlow.update { current ->
                val events = current.events.mapNotNullTo(arrayListOf()) { item ->
                    if (item.id != event.id) item else null
                }
                current.copy(events = events)
            }
        }
    }
}
