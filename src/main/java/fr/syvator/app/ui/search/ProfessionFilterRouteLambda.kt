/*
 * Route content that lists professions to pick for a filter. The ProfessionFilterViewModel is
 * scoped to the back stack entry and stored on the activity. Its state is collected, and its
 * datasource is drawn in a full-size list with search turned off. Each row is drawn by
 * ProfessionItemLambda.
 */
package fr.syvator.app.ui.search

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.search.SingleItemTypeSearchList
import usersearch.NoOpAction

@Composable
fun FilterActivity.ProfessionFilterRouteLambda(
    navHostController: NavHostController,
    formState: PaddingValues,
    entry: NavBackStackEntry
) {
    // The activity keeps a reference to the route's view model
    val professionFilterViewModel = hiltViewModel<ProfessionFilterViewModel>(viewModelStoreOwner = entry)
        .also { professionViewModel = it }
    val professionState by professionFilterViewModel.uiState.collectAsState()
    // Remembered so the list receives the same no-op action object across recompositions.
    val actionNotifier = remember { NoOpAction() }
    // Loading stays fixed at false, since the view model fills its list while it is constructed.
    SingleItemTypeSearchList(
        messages = professionState.datasource,
        loading = false,
        searchEnabled = false,
        performAction = actionNotifier,
        modifier = Modifier.fillMaxSize(),
        formState = formState
    ) { _, professionItem ->
        ProfessionItemLambda(navHostController, professionItem)
    }
}
