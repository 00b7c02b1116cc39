/*
 * Compose dispose hook that sends PlayerCommand.Release to the callback.
 */
package fr.syvator.app.ui.chat

import androidx.compose.runtime.DisposableEffectResult

class DisposeCallback(private val callback: (PlayerCommand) -> Unit) : DisposableEffectResult {

    override fun dispose() {
        callback.invoke(PlayerCommand.Release)
    }

}
