package app.team.directory

import app.lifecycle.compose.RecordingListener

/**
 * Used wherever a RecordingListener is required but events should be ignored.
 */
class NoOpListener : RecordingListener {
    override fun onEvent() {
        // No operation implementation
    }
}
