/*
 * Sealed set of user intents for the device list; two of them carry a string key.
 */
package accountdevice

sealed class DevicesAction {
    data object Reload : DevicesAction()
    data class OnItemClicked(val key: String) : DevicesAction()
    data class OnRevokeClicked(val key: String) : DevicesAction()
    data object RevokeAll : DevicesAction()
}
