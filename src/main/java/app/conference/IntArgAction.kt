package app.conference

/**
 * Holds one Int for use where an androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult is expected.
 */
class IntArg(val value: Int) : androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult {

    private fun cancelPending() {}

    private fun releaseResources() {}

    override fun runPauseOrOnDisposeEffect() {
        val value: Int = this.value
    }

}
