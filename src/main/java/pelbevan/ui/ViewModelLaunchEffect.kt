/*
 * Starts a coroutine in the view model's scope to handle a LoadSummaryAction; launch returns
 * without waiting for it to finish.
 */
package pelbevan.ui

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ViewModelLaunchEffect(val viewModel: PelbeVanSummaryViewModel) {

    suspend fun launch() {
        viewModel.viewModelScope.launch {
            viewModel.handleAction(
                LoadSummaryAction(
                    viewModel,
                ),
            )
        }
    }
}
