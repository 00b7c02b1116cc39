package app.filters

import androidx.lifecycle.viewModelScope
import app.prescription.filter.UserHomeFiltersViewModel
import kotlinx.coroutines.launch

/**
 * Click actions of the user-home filters, chosen by [kind]; each kind so far is the "search a
 * profession" button: the view model sends the current selection so that the screen opens the
 * profession search (UserHomeFiltersViewModel.collectUserHomeFilters).
 */
class ProfessionSearchAction(val kind: Int, val captured: Any?) : () -> Unit {
    override fun invoke() {
        val viewModel = captured as UserHomeFiltersViewModel
        viewModel.viewModelScope.launch { viewModel.collectUserHomeFilters() }
    }
}
