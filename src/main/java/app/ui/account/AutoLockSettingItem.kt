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
    val isEnabled: MutableState<Boolean>
) {
    @Composable
    operator fun invoke(scopeItem: LazyItemScope) {
        val systemTimeSourceProvider = stringResource(R.string.account_interface_auto_lock_item_title)
        val description = stringResource(R.string.account_interface_auto_lock_item_subtitle)
        val uiState = this@AutoLockSettingItem.uiState.value
        val navRoutePresets = stringResource(uiState.inactiveLockTime.label)
        // The row opens the sheet only when a PIN is set and the lock time may be edited.
        val isEnabled = uiState.isPinCodeSet && uiState.canEditLockTime
        val navExitMode = isEnabled
        // This has no keys, so it always writes to the first isEnabled state object.
        val onClick = remember { { this@AutoLockSettingItem.isEnabled.value = true } }
        AccountActionRow(title = systemTimeSourceProvider, description = description, label = navRoutePresets, enabled = navExitMode, elevation = 1.dp, onClick = onClick)
    }
}
