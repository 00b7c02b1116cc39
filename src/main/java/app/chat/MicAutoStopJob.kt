package app.chat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/** Resets the microphone state when it is no longer active, else calls [onStop] after 500 ms */
class MicAutoStopJob(private val micState: BoolState, private val onStop: () -> Unit) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // reset
        if (!micState.isActive()) {
            // An inactive mic clears the active flag and sets the index to -1.
            micState.activeState.value = false
            micState.indexState.value = -1
        }
        // on stop
        else {
            // If the coroutine is cancelled during this delay, onStop is never called.
            delay(500L)
            onStop()
        }
    }
}
