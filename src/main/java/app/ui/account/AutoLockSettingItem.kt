/*
 * Draws the auto-lock setting row, showing the label of the currently chosen lock duration. The
 * row is enabled only when a PIN code is set and the lock time may be edited. Tapping it sets the
 * sheet-visibility flag to true.
 */
package app.ui.account

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import fr.syvator.app.R

class AutoLockSettingItem(
    val uiState: MutableState<AccountInterfaceViewModel.State>,
    val autoLockSheetVisible: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(scopeItem: LazyItemScope) {
        val title = stringResource(R.string.account_interface_auto_lock_item_title)
        val description = stringResource(R.string.account_interface_auto_lock_item_subtitle)
        val uiState = this@AutoLockSettingItem.uiState.value
        val label = stringResource(uiState.inactiveLockTime.label)
        // Both flags come from the same uiState snapshot, and the row is disabled if either is
        // false.
        val isEnabled = uiState.isPinCodeSet && uiState.canEditLockTime
        // This has no keys, so it always writes to the first autoLockSheetVisible state object.
        val onClick = remember { { autoLockSheetVisible.value = true } }
        AccountActionRow(title = title, description = description, label = label, enabled = isEnabled, elevation = 1.dp, onClick = onClick)
    }
}
