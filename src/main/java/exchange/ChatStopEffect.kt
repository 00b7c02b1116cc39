package exchange

import androidx.lifecycle.compose.LifecycleStartStopEffectScope
import androidx.lifecycle.compose.LifecycleStopOrDisposeEffectResult
import kotlinx.coroutines.Job

/**
 * The stop of an exchange chat tab's start effect (SwitchFunction kind 1): on stop, or when the
 * effect leaves the composition, the [job] that [ChatStartEffect] runs is cancelled.
 */
class ChatStopEffect(
    scope: LifecycleStartStopEffectScope,
    job: Job,
) : LifecycleStopOrDisposeEffectResult by scope.onStopOrDispose({ job.cancel() })
