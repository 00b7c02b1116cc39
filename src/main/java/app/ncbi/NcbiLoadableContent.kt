package app.ncbi

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.search.SingleItemTypeSearchList

@Composable
fun NcbiLoadableContent(
    searchState: SearchState,
    navController: androidx.navigation.NavHostController,
    viewModel: NcbiViewModel,
) {
    // Created once and kept across recompositions.
    val onRefresh = remember { NcbiRefreshCallback() }
    // Loading and refresh states come from LoadableContent above, so this list reports idle and at
    // its end.
    SingleItemTypeSearchList(
        items = searchState.results,
        isLoading = false,
        isRefreshing = false,
        onRefresh = onRefresh,
        modifier = Modifier,
        endReached = true
    ) { _, ncbi ->
        NcbiSearchResultItem(ncbi, navController, viewModel)
    }
}
