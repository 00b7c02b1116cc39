/*
 * Runs a block in a coroutine scope built from a parent context and ties it to the Compose
 * remember lifecycle. The block is launched when remembered and cancelled with a composition-left
 * exception when forgotten or abandoned.
 */
package app.form.pager

import androidx.compose.runtime.RememberObserver
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

internal class LetLaunchEffectHolder(
    parentCoroutineContext: CoroutineContext,
    private val block: suspend CoroutineScope.() -> Unit
) : RememberObserver {
    /**
     * If the parent context holds no Job, CoroutineScope adds one, so launched jobs always have a
     * parent.
     */
    private val scope = CoroutineScope(parentCoroutineContext)

    private var job: Job? = null

    override fun onForgotten() {
        job?.cancel(CompositionLeftCancellationException())
        // Clearing the reference keeps later callbacks from cancelling a stale job.
        job = null
    }

    override fun onAbandoned() {
        job?.cancel(CompositionLeftCancellationException())
        job = null
    }

    // Restarts the effect, cancelling a job left over from an earlier launch.
    override fun onRemembered() {
        job?.cancel(CancellationException("Old job was still running!", null))
        job = scope.launch(block = block)
    }
}
