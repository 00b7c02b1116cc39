/*
 * Bridges mic input state to a View with two collectors launched in the caller's coroutine scope.
 * One forwards every haptic feedback value to the view, and the other calls onComplete when the
 * mic state becomes TEXT_DETECTED.
 */
package app.chat

import android.view.View
import androidx.compose.runtime.snapshotFlow
import app.chat.MicInputState.MicState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

internal class MicInputHapticsCollector(
    private val viewModel: MicInputState,
    private val view: View,
    private val onComplete: () -> Unit,
) {
  suspend fun CoroutineScope.run() {
    // Collect haptic feedback
    launch {
      snapshotFlow { viewModel.hapticFeedback }.collectLatest { hapticFeedback ->
        view.performHapticFeedback(hapticFeedback)
      }
    }

    // Collect mic state changes
    launch {
      snapshotFlow { viewModel.micState }
          .collectLatest { micState ->
            when (micState) {
              MicState.OFF,
              MicState.LISTENING_UNKNOWN_AMPLITUDE,
              MicState.LISTENING_WITH_AMPLITUDE -> {
                // Do nothing
              }

              // This fires once per transition into TEXT_DETECTED, because snapshotFlow skips
              // repeated equal values.
              MicState.TEXT_DETECTED -> onComplete()
            }
          }
    }
  }
}
