/*
 * Draws the biometry preference row under a divider, building its PreferenceItem from the current
 * UI state. Checked mirrors isBiometryEnabled, and the row is enabled only when a PIN code is set.
 */
package app.ui.account

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import fr.syvator.app.domain.entities.PreferenceDefinition

class BiometryItem(
    val onClick: () -> Unit,
    val uiState: MutableState<AccountInterfaceViewModel.State>
) {
    @Composable
    operator fun invoke(scopeItem: LazyItemScope) {
        HorizontalDivider()
        val state = uiState.value
        val option = AccountInterfaceViewModel.PreferenceItem(
            definition = PreferenceDefinition.BIOMETRY,
            checked = state.isBiometryEnabled,
            enabled = state.isPinCodeSet
        )
        // The selection wrapper ignores the item it receives and just calls onClick; it is rebuilt
        // only when onClick changes.
        val onSelect = remember(onClick) { { item: AccountInterfaceViewModel.PreferenceItem -> onClick() } }
        AccountOption(option, onSelect)
    }
}
