/*
 * Hands a resume/pause lifecycle effect a result object, so that leaving the resumed state or
 * leaving composition sends one OnLifecyclePause intent to the onNavigate handler.
 */
package app.hilt

import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult
import fr.syvator.app.ui.videoconferencing.creation.CreationIntent

/**
 * Forwards the listener callback to [onNavigate] as [CreationIntent.OnLifecyclePause].
 */
class CreationNavigationCallback(
    lifecycleOwnerHolder: LifecycleResumePauseEffectScope,
    private val onNavigate: (CreationIntent) -> Unit
) : LifecyclePauseOrDisposeEffectResult {

    override fun runPauseOrOnDisposeEffect() {
        onNavigate(CreationIntent.OnLifecyclePause)
    }

}
