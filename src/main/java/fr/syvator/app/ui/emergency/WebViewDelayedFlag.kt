/*
 * Same logic as EmergencyDelayedFlag: waits five seconds unless loaded is already true, then sets
 * visible to true.
 */
package fr.syvator.app.ui.emergency

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

internal class WebViewDelayedFlag(
    private val loaded: MutableState<Boolean>, private val visible: MutableState<Boolean>
) {
    suspend fun run() {
        if (!loaded.value) {
            delay(5.seconds)
        }
        visible.value = true
    }
}
