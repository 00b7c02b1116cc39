package app.hilt

import app.lifecycle.compose.LifecycleOwnerHolder
import app.lifecycle.compose.RecordingListener
import fr.syvator.app.ui.videoconferencing.creation.CreationIntent

/**
 * Forwards the listener callback to [onNavigate] as [CreationIntent.OnLifecyclePause].
 */
class CreationNavigationCallback(
    lifecycleOwnerHolder: LifecycleOwnerHolder,
    private val onNavigate: (CreationIntent) -> Unit
) : RecordingListener {

    /**
     * Each pause is reported as CreationIntent.OnLifecyclePause; nothing else is forwarded.
     */
    override fun onPause() {
        onNavigate(CreationIntent.OnLifecyclePause)
    }

}
