package app.contact

import t9.c_2

/**
 * Adapts receiver.a to a no-argument callback, calling it once per invoke.
 */
private class ReceiverCallReference(
    private val receiver: c_2,
) : Function0<Unit> {
    override fun invoke() {
        receiver.a()
    }
}
