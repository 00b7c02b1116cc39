/*
 * Renders one row of the devices list by matching the kind of the item at the given index. The row
 * can be a last-connection text, a centered revoke-all button, an expandable session card, a fixed
 * 16 dp spacer or a section title.
 */
package accountdevice

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import fr.syvator.app.R

@Composable
internal fun DeviceListItemContent(
	items: List<AccountDevicesViewModel.ListItem>,
	index: Int,
	onEvent: (DevicesAction) -> Unit,
	viewModel: AccountDevicesViewModel,
	state: DevicesState,
) {
	// The index must lie within items, since an out-of-range index throws here.
	val item = items[index]
	// Object cases are matched by equality, while cases that carry data are matched by type with
	// is.
	when (item) {
		is AccountDevicesViewModel.ListItem.LastConnection -> {
			Text(
				text = stringResource(R.string.account_devices_last_connection, item.date),
			)
		}

		AccountDevicesViewModel.ListItem.RevokeAll -> {
			Box(
				modifier = Modifier
					.fillMaxWidth(),
			) {
				Button(
					onClick = { viewModel.revokeAll() },
					modifier = Modifier.align(Alignment.Center),
					enabled = !state.revokeLoading,
				) {
					Text(text = stringResource(R.string.account_devices_revoke_all))
				}
			}
		}

		is AccountDevicesViewModel.ListItem.Session -> {
			// The arguments are passed by position, so expanded becomes SessionItem's enabled
			// argument and revokeButtonEnabled becomes its visible argument.
			SessionItem(
				item.session,
				item.state.expanded,
				item.state.revokeButtonEnabled,
				onEvent::invoke,
			)
		}

		AccountDevicesViewModel.ListItem.Spacer -> {
			Spacer(Modifier.height(16.dp))
		}

		is AccountDevicesViewModel.ListItem.Title -> {
			Text(
				text = stringResource(item.titleRes),
				style = MaterialTheme.typography.titleSmall,
			)
		}
	}
}
