/*
 * Stacks a segmented filter row above a result area. Choosing an option is forwarded as a
 * SearchEvent through onOptionSelected, while the result area reads the loading flag and results
 * from the same searchState.
 */
package app.ncbi

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SingleChoiceSegmentedButtonRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components.LoadableContent
import theme.LocalDimensions

@Composable
fun NcbiScaffoldContent(
    searchState: SearchState,
    onOptionSelected: (SearchEvent) -> Unit,
    navController: androidx.navigation.NavHostController,
    viewModel: NcbiViewModel,
) {
    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        // The second argument, 0.dp, is the space between segments, so the buttons sit edge to
        // edge. The horizontal padding comes from the theme dimensions.
        SingleChoiceSegmentedButtonRow(
            Modifier
                .fillMaxWidth()
                .padding(
                    start = LocalDimensions.current.horizontalPadding,
                    end = LocalDimensions.current.horizontalPadding,
                    bottom = 8.dp
                ),
            0.dp
        ) {
            // Keyed on searchState and onOptionSelected, the SearchFilterSegmentedRow object is
            // rebuilt only when one of them changes and is reused on other recompositions.
            val options = remember(searchState, onOptionSelected) { SearchFilterSegmentedRow(searchState, onOptionSelected) }
            // Calls the remembered object's invoke from inside the row's content lambda, so
            // whatever it emits lands in the segmented row.
            with(options) { invoke() }
        }
        // weight(1f) gives the results all height left under the options; while a search runs a
        // progress indicator fills it.
        LoadableContent(searchState.loading, Modifier.weight(1f)) {
            NcbiLoadableContent(
                searchState = searchState,
                navController = navController,
                viewModel = viewModel
            )
        }
    }
}
