/*
 * Sets the visible flag to true, first waiting five seconds unless the loaded flag is already
 * true; loaded is checked once, before the wait.
 */
package fr.syvator.app.ui.emergency

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

internal class EmergencyDelayedFlag(
    private val loaded: MutableState<Boolean>, private val visible: MutableState<Boolean>
) {
    suspend fun run() {
        if (!loaded.value) {
            delay(5.seconds)
        }
        visible.value = true
    }
}
