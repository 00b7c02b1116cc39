/*
 * Ends a lifecycle start/stop effect by cancelling the job it was given, so started work stops on
 * stop or disposal.
 */
package app.ui2

import androidx.lifecycle.compose.LifecycleStopOrDisposeEffectResult
import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import kotlinx.coroutines.Job

internal class ScopeCancelOnDispose(
    owner: LifecycleStartStopEffectScope,
    private val job: Job
) : LifecycleStopOrDisposeEffectResult {
  override fun runStopOrDisposeEffect() {
    job.cancel()
  }
}
