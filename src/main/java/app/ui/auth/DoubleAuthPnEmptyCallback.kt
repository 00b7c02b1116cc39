package app.ui.auth

import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult

/**
 * The pause-or-dispose result of the double authentication screen's resume effect: the effect
 * undoes nothing when the screen pauses or leaves.
 */
class DoubleAuthPnEmptyCallback : LifecyclePauseOrDisposeEffectResult {
    override fun runPauseOrOnDisposeEffect() = Unit
}
