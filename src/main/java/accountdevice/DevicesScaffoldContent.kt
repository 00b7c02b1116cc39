/*
 * Wraps the device list in LoadableContent and passes the refreshing flag and data source from
 * state, along with a refresh callback that reloads through the view model.
 */
package accountdevice

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import loadable.LoadableContent

@Composable
internal fun DevicesScaffoldContent(
    state: DevicesState,
    viewModel: AccountDevicesViewModel,
    padding: PaddingValues,
    onEvent: (DevicesAction) -> Unit,
) {
	val isRefreshing = state.loading
	// Remembered per view model, so the callback keeps the same identity across recompositions.
	val onRefresh = remember(viewModel) {
		{ viewModel.load() }
	}

	LoadableContent(
		isRefreshing = isRefreshing,
		dataSource = state.dataSource,
		onRefresh = onRefresh,
	) {
		DeviceListLoadableContent(
			padding = padding,
			state = state,
			viewModel = viewModel,
			onEvent = onEvent,
		)
	}
}
