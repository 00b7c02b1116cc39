/*
 * Shows the current snackbar error from the shared UI state and tracks the launched job through a
 * reference that callers pass on every call, so later calls can cancel it.
 */
package fr.syvator.app.ui.team.profession

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Shows the pending snackbar message of [state], cancelling the snackbar job started before it.
 */
internal suspend fun TeamSettingsDirectoryScreenEffect(
    scope: CoroutineScope,
    job: Ref.ObjectRef<Job?>,
    state: MutableState<ProfessionViewModel.UiState>,
    snackbarHostState: SnackbarHostState
) {
    val label: String? = state.value.snackError
    // With no error nothing is cancelled or launched, so an earlier snackbar keeps running.
    if (label != null) {
        job.element?.cancel()
        job.element = scope.launch {
            snackbarHostState.showSnackbar(label)
        }
    }
}
