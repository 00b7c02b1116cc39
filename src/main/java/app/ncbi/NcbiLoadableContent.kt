package app.ncbi

import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun NcbiLoadableContent(
    searchState: SearchState,
    navController: androidx.navigation.NavHostController,
    viewModel: NcbiViewModel,
) {
    // The loading state is shown by LoadableContent above, so this list only lists the results;
    // the whole list arrives in one response, so there is no paging.
    LazyColumn(modifier = Modifier) {
        items(searchState.searchResult) { ncbi ->
            NcbiSearchResultItem(ncbi, navController, viewModel)
        }
    }
}
