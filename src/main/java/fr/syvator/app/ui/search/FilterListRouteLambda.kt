/*
 * Route content that shows user search results in a full-size list. It gets a SearchUserViewModel
 * scoped to the back stack entry and stores it on the activity. It then collects the view model's
 * uiState and hands users and loading to SingleItemTypeSearchList with search turned off. Each row
 * is drawn by FilterItemLambda.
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
import app.ui.search.AggregatedUserSearchItem
import usersearch.NoOpAction

@Composable
fun FilterActivity.FilterListRouteLambda(
    navHostController: NavHostController,
    formState: PaddingValues,
    entry: NavBackStackEntry
) {
    // The activity keeps a reference to the route's view model
    val viewModel = hiltViewModel<SearchUserViewModel>(viewModelStoreOwner = entry)
        .also { searchUserViewModel = it }
    val state by viewModel.uiState.collectAsState()
    // Remembered so every recomposition passes the same no-op action object to the list.
    val searchUserRequest = remember { NoOpAction() }
    SingleItemTypeSearchList<AggregatedUserSearchItem>(
        messages = state.users,
        loading = state.loading,
        searchEnabled = false,
        performAction = searchUserRequest,
        modifier = Modifier.fillMaxSize(),
        formState = formState
    ) { _, user -> FilterItemLambda(navHostController, user) }
}
