/*
 * Suspends while collecting the flow, passing each emitted value with the stored scope to the
 * action, in order.
 */
package app.ui2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

internal class CollectWhenStartedContinuation(
  private val scope: CoroutineScope,
  private val flow: Flow<Any?>,
  private val action: suspend (CoroutineScope, Any?) -> Unit,
) {
  suspend fun invokeSuspend(): Unit =
    flow.collect {
      action(scope, it)
    }
}
