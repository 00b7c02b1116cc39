/*
 * Lays out the devices list as a full-size lazy column with one row per entry in state.items. Its
 * padding comes from rememberContentPadding, which is given the host padding, the layout direction
 * and 16 dp.
 */
package accountdevice

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.dp
import common.rememberContentPadding

@Composable
internal fun DeviceListLoadableContent(
	padding: PaddingValues,
	state: DevicesState,
	viewModel: AccountDevicesViewModel,
	onEvent: (DevicesAction) -> Unit,
) {
	// Remembered, so the scroll position survives recomposition.
	val lazyListState = rememberLazyListState()
	val contentPadding = rememberContentPadding(padding, LocalLayoutDirection.current, 16.dp)

	LazyColumn(
		modifier = Modifier
			.fillMaxSize(),
		state = lazyListState,
		contentPadding = contentPadding,
	) {
		val deviceItems = state.items
		// Each row receives the whole list plus its index and reads its own item from it.
		items(deviceItems.size) { index ->
			DeviceListItemContent(
				deviceItems,
				index,
				onEvent,
				viewModel,
				state,
			)
		}
	}
}
