package fr.syvator.app.ui.directory.braterel

import androidx.lifecycle.viewModelScope
import fr.syvator.app.domain.entities.AddBrateRelRequest
import app.braterel.BrateRelViewModel
import app.braterel.addBrateRelCoroutine
import kotlinx.coroutines.launch

/** Saves [request] as the share form's add button does (ShareActionHandler), in the view model's scope. */
internal fun BrateRelViewModel.process(request: AddBrateRelRequest.AddBrateRel) {
    viewModelScope.launch { addBrateRelCoroutine(request) }
}
