/*
 * Shows the Vauban patient search by getting a Hilt-created SearchListViewModel from the current
 * ViewModelStoreOwner. It then renders searchListContent with no padding and a body tied to the
 * given ComposeView.
 */
package fr.syvator.app.ui.chat.details

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import app.ui.search.SearchListViewModel
import app.search.searchListContent
import fr.syvator.app.domain.entities.search.SearchListIdentifier

@Composable
fun PatientVaubanSearchContent(
    fragment: PatientVaubanSearchFragment,
    composeView: ComposeView
) {
    // The assisted factory gets the fragment's team and the Vauban patients list.
    val onCreateViewModel = { factory: SearchListViewModel.Factory -> factory.create(fragment.args.team, null, null, SearchListIdentifier.PatientsVauban) }
    // Throws IllegalStateException with this message when no owner is provided in the composition.
    val parent: ViewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
        "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
    }
    // Scoped to the parent owner, so later recompositions get the same instance. The creation
    // callback runs only when no instance exists yet.
    val searchListViewModel = hiltViewModel<SearchListViewModel, SearchListViewModel.Factory>(
        viewModelStoreOwner = parent,
        creationCallback = onCreateViewModel
    )

    searchListContent(
        viewModel = searchListViewModel,
        contentPadding = PaddingValues(),
        listItems = {
            PatientVaubanSearchContentBody(composeView)
        }
    )
}
