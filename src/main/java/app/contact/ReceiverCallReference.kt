package app.contact

import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState

/**
 * Adapts receiver.launchPermissionRequest to a no-argument callback, calling it once per invoke.
 */
@OptIn(ExperimentalPermissionsApi::class)
private class ReceiverCallReference(
    private val receiver: PermissionState,
) : Function0<Unit> {
    override fun invoke() {
        receiver.launchPermissionRequest()
    }
}
