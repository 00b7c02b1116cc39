/*
 * Shows the users from the search state in a full-size list, using the scaffold's padding, with
 * search disabled and a no-op action. Each row is drawn by UserItemLambda.
 */
package fr.syvator.app.ui.search

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.search.SingleItemTypeSearchList
import app.ui.search.AggregatedUserSearchItem
import usersearch.NoOpAction

@Composable
fun SearchUserActivity.UserListLambda(
    uiState: State<SearchUserViewModel.State>,
    paddingValues: PaddingValues
) {
    // Reading uiState.value here makes this composable recompose whenever the state changes.
    val users = uiState.value.users
    val loading = uiState.value.loading
    val searchUserRequest = remember { NoOpAction() }
    SingleItemTypeSearchList<AggregatedUserSearchItem>(
        messages = users,
        loading = loading,
        searchEnabled = false,
        performAction = searchUserRequest,
        modifier = Modifier.fillMaxSize(),
        formState = paddingValues
    ) { _, user -> UserItemLambda(user) }
}
