/*
 * Shared defaults for the pager's clickable widgets: the system tap timeout, and cleanup for a
 * press that is still held when a composable leaves. cancelPressOnDispose registers an effect
 * whose result, PressInteractionDisposer, reads the same pressed-state holder that the press
 * handler writes. On disposal it emits Cancel for a pending press and clears the holder, so
 * observers of the source are not left with an unfinished press.
 */
package app.form.pager

import android.view.ViewConfiguration
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableState

internal object ClickableDefaults {
    /**
     * Read once from the platform in milliseconds and converted to Long so it can be passed
     * straight to delay.
     */
    val tapTimeout = ViewConfiguration.getTapTimeout().toLong()
    val initialIndex = 0

    @Composable
    fun cancelPressOnDispose(
        interactionSource: MutableInteractionSource,
        pressedInteraction: MutableState<PressInteraction.Press?>
    ) {
        // Keyed on the source, so swapping in a new source disposes the old effect first and
        // cancels any press recorded against the old source.
        DisposableEffect(interactionSource) {
            PressInteractionDisposer(
                pressedInteraction = pressedInteraction,
                interactionSource = interactionSource
            )
        }
    }

    // Cancels a press that is still pending when the effect leaves the composition
    class PressInteractionDisposer(
        private val pressedInteraction: MutableState<PressInteraction.Press?>,
        private val interactionSource: MutableInteractionSource
    ) : DisposableEffectResult {
        override fun dispose() {
            // dispose cannot suspend, so the non-suspending tryEmit is used, and the holder is
            // cleared whatever tryEmit returns.
            pressedInteraction.value?.also { press ->
                interactionSource.tryEmit(PressInteraction.Cancel(press))
                pressedInteraction.value = null
            }
        }
    }
}
