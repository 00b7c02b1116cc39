package accountdevice

import collections.ConstantFilter
import collections.internal.EmptyData

data class DevicesState(
    val loading: Boolean = false,
    val error: String? = null,
    val revokeLoading: Boolean = false,
    val dataSource: ConstantFilter<ListItem> = EmptyData.EMPTY
) {
    /**
     * Prints the name "State" rather than the class name a data class would print.
     */
    override fun toString(): String =
        "State(loading=$loading, error=$error, revokeLoading=$revokeLoading, dataSource=$dataSource)"
}
