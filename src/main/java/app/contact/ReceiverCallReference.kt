package app.contact

import com.google.accompanist.permissions.PermissionState

/**
 * Adapts receiver.a to a no-argument callback, calling it once per invoke.
 */
private class ReceiverCallReference(
    private val receiver: PermissionState,
) : Function0<Unit> {
    override fun invoke() {
        receiver.a()
    }
}
