package app.chat

import android.view.HapticFeedbackConstants
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * The dictation mic's state, as [MicInputHapticsCollector] follows it: the haptic feedback to play (a
 * [HapticFeedbackConstants] value; none at first) and where the listening stands ([MicState]: off, listening with or
 * without a known amplitude, text detected).
 */
@Stable
class MicInputState {

    enum class MicState { OFF, LISTENING_UNKNOWN_AMPLITUDE, LISTENING_WITH_AMPLITUDE, TEXT_DETECTED }

    var hapticFeedback by mutableIntStateOf(HapticFeedbackConstants.NO_HAPTICS)

    var micState by mutableStateOf(MicState.OFF)
}
