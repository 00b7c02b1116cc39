package app.testing

import androidx.compose.ui.platform.AndroidUiDispatcher
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Compose's main-thread dispatcher ([AndroidUiDispatcher.Main]) lives as long as the Robolectric
 * sandbox, which the test classes share, but between tests Robolectric drops the main looper's
 * messages and the Choreographer's callbacks. A test that ends with a dispatch or a frame pending
 * (the Compose rule tests can) leaves the dispatcher's "scheduled" flags set with nothing
 * scheduled: it never posts again, so what waits in it (the coroutine that sends the global
 * snapshot's apply notifications among them) never runs and no screen of a later test recomposes.
 * [reset] clears the two flags and posts once, so what was queued runs.
 */
object ComposeMainDispatcher {
    fun reset() {
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        val lock = field("lock").get(dispatcher)
        synchronized(lock) {
            field("scheduledTrampolineDispatch").setBoolean(dispatcher, false)
            field("scheduledFrameDispatch").setBoolean(dispatcher, false)
        }
        dispatcher.dispatch(EmptyCoroutineContext, Runnable {})
    }

    private fun field(name: String) =
        AndroidUiDispatcher::class.java.getDeclaredField(name).apply { isAccessible = true }
}
