package app.ui.search

/**
 * runPauseOrOnDisposeEffect() does nothing here, for callers that require a LifecyclePauseOrDisposeEffectResult.
 */
class NoOpRelease : androidx.lifecycle.compose.LifecyclePauseOrDisposeEffectResult { override fun runPauseOrOnDisposeEffect() = Unit }
