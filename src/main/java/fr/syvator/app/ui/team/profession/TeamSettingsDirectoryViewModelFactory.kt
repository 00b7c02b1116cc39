/*
 * Creates the profession view model through the given factory, passing it the saved-state handle
 * from the owner and the fixed profession id.
 */
package fr.syvator.app.ui.team.profession

import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner

internal class TeamSettingsDirectoryViewModelFactory(
    owner: SavedStateRegistryOwner,
    private val factory: ProfessionViewModel.ProfessionViewModelFactory,
    private val professionId: String,
) : AbstractSavedStateViewModelFactory(owner, null) {

    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle,
    ): T {
        // key and modelClass are ignored, so every request yields the factory's result, cast
        // unchecked to T.
        @Suppress("UNCHECKED_CAST")
        return factory.create(handle, professionId) as T
    }
}
