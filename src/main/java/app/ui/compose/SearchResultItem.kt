package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusManager
import app.forms2.RegisterListResult
import app.forms2.RegisterPrescriberViewModel
import forms.RegisterPrescriberActions

/** One found prescriber (PrescriberCard); a pick closes the keyboard, stops a pending search and is handed on. */
class SearchResultItem(
    private val result: RegisterListResult.Item,
    private val focusManager: FocusManager,
    private val viewModel: RegisterPrescriberViewModel,
    private val interactions: RegisterPrescriberActions,
) {
    @Composable
    operator fun invoke() {
        PrescriberCard(result.prescriber) {
            focusManager.clearFocus()
            viewModel.searchJob?.cancel()
            interactions.onPrescriberSelected(it)
        }
    }
}
