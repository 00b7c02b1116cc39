/*
 * Runs the screen's one-off effects from UI state. An error message becomes a snackbar, and an
 * open URL is launched with the given context. The caller keeps the snackbar job in a shared Ref,
 * so each run can cancel the job from the previous run. After acting, each effect clears its own
 * field in the view model's mutable flow, so the same value is not handled twice.
 */
package app.team.certification

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import utils.UrlOpener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

internal class TeamCertificationEffectCoroutine(private val job: Ref.ObjectRef<Job?>, private val state: MutableState<TeamCertificationViewModel.UiState>, private val snackbarHostState: SnackbarHostState, private val viewModel: TeamCertificationViewModel, private val context: Context) {
  suspend operator fun invoke(scope: CoroutineScope) { val errorMsg = state.value.error
    if (errorMsg != null) {
      // A newer message replaces the snackbar still being shown
      job.element?.cancel()
      // The new job is stored in the Ref so that a later call can cancel it.
      job.element = scope.launch {
        TeamCertificationUpdateCoroutine(snackbarHostState, errorMsg, viewModel)()
      }
    }
    val openUrl = state.value.openUrl
    if (openUrl != null) {
      // The URL is opened, then cleared from state, so the next run does not open it again.
      UrlOpener.open(context, openUrl)

        viewModel.uiStateFlowMutable.update {
          it.copy(openUrl = null)
        }
    }
  }

  internal class TeamCertificationUpdateCoroutine(val snackbarHostState: SnackbarHostState, val label: String, val viewModel: TeamCertificationViewModel) {
    suspend operator fun invoke() {
      // showSnackbar suspends until the snackbar is dismissed or times out. The error is cleared
      // only after that, and not at all if a newer message cancels this job first.
      snackbarHostState.showSnackbar(label)
      viewModel.uiStateFlowMutable.update {
        it.copy(error = null)
      }
    }
  }
}
