package app.ui2

import app.lifecycle.compose.Completable
import app.lifecycle.compose.LifecycleOwnerWrapper
import kotlinx.coroutines.Job

internal class ScopeCancelOnDispose(
    owner: LifecycleOwnerWrapper,
    private val job: Job
) : Completable {
  /**
   * Cancelling a job that is already cancelled or finished does nothing.
   */
  override fun dispose() {
    job.cancel()
  }
}
