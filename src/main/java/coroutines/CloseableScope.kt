/*
 * A coroutine scope over a given context; closing it cancels that context's Job, if any.
 */
package coroutines

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

class CloseableScope(private val context: CoroutineContext) : AutoCloseable, CoroutineScope {
    override val coroutineContext get() = context
    override fun close() { context[Job]?.cancel() }
}
