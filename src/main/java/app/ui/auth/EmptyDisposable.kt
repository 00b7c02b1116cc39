/*
 * Pause-or-dispose effect result whose cleanup does nothing, for effects needing none.
 */
package app.ui.auth

import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult

class EmptyDisposable : LifecyclePauseOrDisposeEffectResult {
    override fun runPauseOrOnDisposeEffect() {
    }
}
