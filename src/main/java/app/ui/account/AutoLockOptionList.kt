/*
 * Renders one preference row, with a divider between rows, and turns a tap into a preference
 * change. Taps are ignored while that slug is marked loading or when there is no current account
 * slug. The dynamic-colors preference is flipped from its current checked value by
 * ToggleDynamicColors. Every other slug is first passed to updatePreference(slug, true) and then
 * saved by SavePreference, both in the view model's scope.
 */
package app.ui.account

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import fr.syvator.app.domain.entities.PreferenceDefinition

class AutoLockOptionList(
    val options: List<AccountInterfaceViewModel.PreferenceItem>,
    val viewModel: AccountInterfaceViewModel,
    val uiState: MutableState<AccountInterfaceViewModel.State>
) {
    @Composable
    operator fun invoke(scopeItem: LazyItemScope, item: Int) {
        val activeViewState = this@AutoLockOptionList.options[item]
        // Keyed only on viewModel, the lambda reads loading and preference state at tap time
        // through stateFlow.value; its parameter shadows the outer activeViewState.
        val onSelect = remember(this@AutoLockOptionList.viewModel) {
            { activeViewState: AccountInterfaceViewModel.PreferenceItem ->
                val slug = activeViewState.definition.slug
                if (this@AutoLockOptionList.viewModel.stateFlow.value.loading[slug] != true) {
                    val uid = this@AutoLockOptionList.viewModel.accountDataSource.currentSlug()
                    if (uid != null) {
                        if (slug == PreferenceDefinition.USE_DYNAMIC_COLORS.slug) {
                            // Bascule directe, sans passer par updatePreference
                            val nextChecked = !(this@AutoLockOptionList.viewModel.stateFlow.value.preferences.find { it.definition == PreferenceDefinition.USE_DYNAMIC_COLORS }?.checked ?: false)
                            this@AutoLockOptionList.viewModel.viewModelScope.launch(block = ToggleDynamicColors(this@AutoLockOptionList.viewModel, uid, nextChecked))
                        } else {
                            this@AutoLockOptionList.viewModel.updatePreference(slug, true)
                            this@AutoLockOptionList.viewModel.viewModelScope.launch(block = SavePreference(this@AutoLockOptionList.viewModel, uid, slug))
                        }
                    }
                }
            }
        }
        AccountOption(activeViewState, onSelect)
        // With three preferences in uiState, rows 0 and 1 get a divider below them and row 2 does
        // not.
        if (item < this@AutoLockOptionList.uiState.value.preferences.lastIndex) {
            HorizontalDivider()
        }
    }
}
