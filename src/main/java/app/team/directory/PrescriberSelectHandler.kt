/*
 * Card tap callback: clears focus without forcing it, then runs selectPrescriber in a coroutine on
 * viewModelScope, so the call belongs to the view model rather than the composition.
 */
package app.team.directory

import androidx.compose.ui.focus.FocusManager
import androidx.lifecycle.viewModelScope
import fr.syvator.app.domain.entities.PrescriberFormatted
import fr.syvator.app.ui.team.profession.ProfessionViewModel
import kotlinx.coroutines.launch

class PrescriberSelectHandler(
    private val focusManager: FocusManager,
    private val viewModel: ProfessionViewModel
) : (PrescriberFormatted) -> Unit {
    override fun invoke(prescriber: PrescriberFormatted) {
        focusManager.clearFocus(false)
        viewModel.viewModelScope.launch {
            viewModel.selectPrescriber(prescriber)
        }
    }
}
