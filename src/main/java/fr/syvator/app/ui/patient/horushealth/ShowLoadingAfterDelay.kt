package fr.syvator.app.ui.patient.horushealth

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.time.DurationUnit
import kotlin.time.toDuration

// Waits five seconds unless the pending state is already set, then marks the ready state
class ShowLoadingAfterDelay (val pendingState: MutableState<Boolean>,
                             val readyState: MutableState<Boolean>):
    suspend (CoroutineScope) -> Unit {

    /**
     * Checked only once on entry; a pending state that turns true during the wait does not cut it
     * short.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        if (!pendingState.value) {
            delay(5.toDuration(DurationUnit.SECONDS))
        }
        readyState.value = true
    }

}
