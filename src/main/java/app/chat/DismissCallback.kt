/*
 * Pause-or-dispose result that sets dismissed to true when the lifecycle pauses or the effect
 * leaves composition.
 */
package app.chat

import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult as i

class DismissCallback(
    source: androidx.lifecycle.compose.LifecycleResumePauseEffectScope,
    private val dismissed: BoolState,
) : i {
    override fun runPauseOrOnDisposeEffect() {
        dismissed.update(true)
    }
}
