/*
 * Builds the main account settings list from the current state: the user-settings header, one row
 * per preference, the security header, then the security options. A PIN setup row appears only
 * while no PIN is set, and the biometric row only when showPinSection is true. State is read while
 * the list is built, so each rebuild reflects its current values.
 */
package app.ui.account

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState

/** Main interface [LazyListScope] content. */
internal class AccountInterfaceLazyColumnContent(
    private val showPinSection: Boolean,
    private val settingsState: MutableState<AccountInterfaceViewModel.State>,
    private val viewModel: AccountInterfaceViewModel,
    private val onPinClick: () -> Unit,
    private val autoLockSheetVisible: MutableState<Boolean>,
    private val onBiometricClick: () -> Unit,
) : (LazyListScope) -> Unit {
    override fun invoke(p1: LazyListScope) {
        with(p1) {
            item(content = AccountInterfaceItemLambdas.accountInfoLambda)

            // Preference rows keep the order of the state's list. An empty list leaves nothing
            // between the two headers.
            val preferences: List<AccountInterfaceViewModel.PreferenceItem> = settingsState.value.preferences
            items(preferences) { preference ->
                PreferenceItemRow(preference, viewModel, settingsState)
            }

            item(content = AccountInterfaceItemLambdas.securityFooterLambda)

            if (!settingsState.value.isPinCodeSet) {
                item {
                    PinCodeSetupItem(onPinClick)
                }
            }

            item {
                SecurityOptionsItem(settingsState, autoLockSheetVisible)
            }

            // showPinSection is fixed at construction, unlike the PIN setup row, which follows the
            // state.
            if (showPinSection) {
                item {
                    BiometricOptionItem(onBiometricClick, settingsState)
                }
            }
        }
    }
}
