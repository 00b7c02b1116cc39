/*
 * Turns one press gesture into PressInteraction events on a MutableInteractionSource, holding back
 * the Press until the tap timeout has passed. The pressedInteraction holder records a Press that
 * has been emitted but not yet ended, and the dispose cleanup in ClickableDefaults reads the same
 * holder. Each path leaves the holder null when the gesture ends.
 */
package app.form.pager

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

suspend fun PressGestureScope.handlePressInteraction(
    pressOffset: Offset,
    interactionSource: MutableInteractionSource,
    pressedInteraction: MutableState<PressInteraction.Press?>,
) {
    coroutineScope {
        // The press is only reported once the tap timeout has passed
        val delayJob = launch {
            delay(ClickableDefaults.tapTimeout)

            PressInteraction.Press(pressOffset).also { press ->
                interactionSource.emit(press)
                pressedInteraction.value = press
            }
        }

        // Suspends until the pointer lifts (true) or the gesture is cancelled (false), while the
        // delayed job runs alongside it.
        val released = tryAwaitRelease()

        // Still active means the timeout has not elapsed and no Press has been emitted yet, so the
        // job is cancelled and joined before any event is sent.
        if (delayJob.isActive) {
            delayJob.cancelAndJoin()

            // A release before the timeout emits a new Press followed at once by its Release. A
            // cancel before the timeout emits nothing.
            if (released) {
                PressInteraction.Press(pressOffset).also { press ->
                    interactionSource.emit(press)
                    interactionSource.emit(PressInteraction.Release(press))
                    pressedInteraction.value = null
                }
            } else {
                pressedInteraction.value = null
            }
        } else {
            // The delayed Press was already emitted, so it is closed with Release or Cancel,
            // keeping every emitted Press paired with an ending event.
            pressedInteraction.value?.also { delayed ->
                interactionSource.emit(
                    if (released) PressInteraction.Release(delayed) else PressInteraction.Cancel(delayed)
                )
            }

            pressedInteraction.value = null
        }
    }
}
