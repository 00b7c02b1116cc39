package fr.syvator.app.ui.chat

import kotlinx.coroutines.CoroutineScope

/**
 * Suspending callback that forwards the received value to [onEvent].
 */
internal fun forwardingHandler(onEvent: (y0.d) -> Unit): suspend CoroutineScope.(y0.d) -> Unit =
    { value -> onEvent(value) }
