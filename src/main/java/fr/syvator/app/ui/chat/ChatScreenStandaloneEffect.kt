package fr.syvator.app.ui.chat

import kotlinx.coroutines.CoroutineScope

/**
 * Suspending callback that forwards the received value to [onEvent].
 */
internal fun forwardingHandler(onEvent: (androidx.compose.ui.geometry.Offset) -> Unit): suspend CoroutineScope.(androidx.compose.ui.geometry.Offset) -> Unit =
    { value -> onEvent(value) }
