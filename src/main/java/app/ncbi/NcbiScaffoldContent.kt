package app.ncbi

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.search.LoadableContent
import app.theme.LocalPaddings

@Composable
fun NcbiScaffoldContent(
    searchState: SearchState,
    onOptionSelected: (NcbiSearchOption) -> Unit,
    navController: androidx.navigation.NavHostController,
    viewModel: NcbiViewModel,
) {
    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        // Holds the search options at full width, with the screen's horizontal padding and 8dp
        // below.
        z0.nd_2.b(
            Modifier
                .fillMaxWidth()
                .padding(
                    start = LocalPaddings.current.horizontal,
                    end = LocalPaddings.current.horizontal,
                    bottom = 8.dp
                ),
            0.dp
        ) {
            NcbiSearchOptions(searchState, onOptionSelected)
        }
        // weight(1f) gives the results all height left under the options; loadState decides what
        // fills it.
        LoadableContent(searchState.loadState, Modifier.weight(1f)) {
            NcbiLoadableContent(
                searchState = searchState,
                navController = navController,
                viewModel = viewModel
            )
        }
    }
}
