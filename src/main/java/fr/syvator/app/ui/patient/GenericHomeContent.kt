/*
 * Renders the patients home search list. Hilt supplies the list view model with the fragment's
 * onLoad as its creation callback, the content slot shows the create-patient button, and each row
 * is drawn by the list-item class.
 */
package fr.syvator.app.ui.patient

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import app.ui.search.SearchListViewModel
import searchlist.searchListContent

internal class GenericHomeContent(
    private val fragment: PatientsGenericHomeFragment,
    private val isLoading: State<Boolean>,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Keyed on the fragment, the same callback reference survives recomposition.
        val onLoad = remember(fragment) { fragment::onLoad }
        searchListContent(
            viewModel = hiltViewModel<SearchListViewModel, SearchListViewModel.Factory>(creationCallback = onLoad),
            // The slot classes are invoked inside lambdas: a class implementing a composable
            // function type lacks the erased FunctionN bridge (AbstractMethodError).
            content = { GenericHomeLoadingIndicator(fragment = fragment, isLoading = isLoading)() },
            listItem = { scope, index, item -> GenericHomeSearchListItem(fragment = fragment)(scope, index, item) },
        )
    }
}
