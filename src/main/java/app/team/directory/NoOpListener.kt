/*
 * Lifecycle pause-or-dispose effect result whose cleanup callback does nothing when run.
 */
package app.team.directory

import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult

class NoOpListener : LifecyclePauseOrDisposeEffectResult {
    override fun runPauseOrOnDisposeEffect() {
        // No operation implementation
    }
}
