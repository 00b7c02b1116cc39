package accountdevice

import accountdevice.AccountDevicesViewModel.ListItem
import kotlinx.collections.immutable.ImmutableList

/** The rows of the device list, as DeviceListLoadableContent reads `state.items`. */
internal val DevicesState.items: ImmutableList<ListItem>
    get() = dataSource

/** The title's text, as DeviceListItemContent reads `item.titleRes`. */
internal val ListItem.Title.titleRes: Int
    get() = stringRes
