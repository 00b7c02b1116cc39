/*
 * Counts seconds until the calling coroutine is cancelled, writing each formatted count into
 * state.
 */
package app.chat

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

suspend fun TimerCoroutine(state: MutableState<String?>) {
    var counter = 0L
    while (true) {
        // The first write happens before any delay, so the state shows a count of 0 at once. delay
        // can be cancelled, which is the only way out of the loop.
        state.value = counter.formatDuration()
        delay(1.seconds)
        counter++
    }
}
