package app.ui.account

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import fr.syvator.app.R

/*
 * The rows of the account interface settings list, as AccountInterfaceLazyColumnContent places
 * them; each draws with the row class that the files beside it hold.
 */

/** One preference's row: [AutoLockOptionList]'s row at [preference]'s place in the state's list. */
@Composable
internal fun LazyItemScope.PreferenceItemRow(
    preference: AccountInterfaceViewModel.PreferenceItem,
    viewModel: AccountInterfaceViewModel,
    settingsState: MutableState<AccountInterfaceViewModel.State>,
) {
    val preferences = settingsState.value.preferences
    val index = preferences.indexOf(preference)
    if (index >= 0) {
        AutoLockOptionList(preferences, viewModel, settingsState)(this, index)
    }
}

/** The row that offers to set a PIN code (shown while none is set); a tap calls [onPinClick]. */
@Composable
internal fun LazyItemScope.PinCodeSetupItem(onPinClick: () -> Unit) {
    AccountActionRow(
        title = stringResource(R.string.account_interface_pin_code_item_title),
        description = stringResource(R.string.account_interface_pin_code_item_subtitle),
        label = null,
        enabled = true,
        elevation = 1.dp,
        onClick = onPinClick,
    )
    HorizontalDivider()
}

/** The auto-lock row ([AutoLockSettingItem]); a tap sets [autoLockSheetVisible] to show the auto-lock choices. */
@Composable
internal fun LazyItemScope.SecurityOptionsItem(
    settingsState: MutableState<AccountInterfaceViewModel.State>,
    autoLockSheetVisible: MutableState<Boolean>,
) {
    AutoLockSettingItem(settingsState, autoLockSheetVisible)(this)
}

/** The biometry row ([BiometryItem]). */
@Composable
internal fun LazyItemScope.BiometricOptionItem(
    onBiometricClick: () -> Unit,
    settingsState: MutableState<AccountInterfaceViewModel.State>,
) {
    BiometryItem(onBiometricClick, settingsState)(this)
}
