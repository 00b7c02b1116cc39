/*
 * Forwards each text value of a TextFieldState to onValue as a String by collecting a snapshot
 * flow of the text. The first value sent is the current text, and later values are sent when the
 * text changes. collectValues suspends and keeps collecting until the calling coroutine is
 * cancelled.
 */
package app.ui.form2

import androidx.compose.foundation.text.input.TextFieldState
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope

class DecimalStepFieldCollector(
    private val state: TextFieldState,
    private val onValue: (String) -> Unit,
) {
    suspend fun collectValues(scope: CoroutineScope) {
        snapshotFlow { state.text }.collect {
            onValue(it.toString())
        }
    }
}
