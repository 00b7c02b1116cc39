/*
 * Immutable screen state holding a loading flag, a revoke-loading flag, an optional error message
 * and the list items.
 */
package accountdevice

import accountdevice.AccountDevicesViewModel.ListItem
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

data class DevicesState(
    val loading: Boolean = false,
    val error: String? = null,
    val revokeLoading: Boolean = false,
    val dataSource: ImmutableList<ListItem> = persistentListOf()
) {
    /**
     * The printed name is "State", not the class name.
     */
    override fun toString(): String =
        "State(loading=$loading, error=$error, revokeLoading=$revokeLoading, dataSource=$dataSource)"
}
