package app.chat

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

/**
 * Sets the flag for 250 ms, then resets it to false.
 */
private suspend fun blinkEffect(shouldPlayBlink: MutableState<Boolean>) {
    shouldPlayBlink.value = true
    delay(250)
    shouldPlayBlink.value = false
}

/** The blink of [blinkEffect] for the chat list's new messages (ChatMessagesCollector's call). */
suspend fun chatBlinkEffect(shouldPlayBlink: MutableState<Boolean>) = blinkEffect(shouldPlayBlink)
