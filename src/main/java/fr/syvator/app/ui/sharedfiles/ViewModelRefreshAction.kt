/*
 * Launches refresh in the view model's scope, so the work outlives the caller until the view model
 * is cleared.
 */
package fr.syvator.app.ui.sharedfiles

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class ViewModelRefreshAction(private val viewModel: SharedFilesCreationFormViewModel) : () -> Unit {

    override fun invoke() {
        viewModel.viewModelScope.launch {
            refresh(viewModel)
        }
    }
}
