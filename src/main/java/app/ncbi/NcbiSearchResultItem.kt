/*
 * Shows one search result as a card. Its click runs an OpenDetailsAction, remembered per result,
 * controller and view model, so recompositions reuse it.
 */
package app.ncbi

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import fr.syvator.app.domain.entities.ncbi.NcbiSearchResult

@Composable
fun NcbiSearchResultItem(
    ncbi: NcbiSearchResult,
    navController: androidx.navigation.NavHostController,
    viewModel: NcbiViewModel,
) {
    val onClick = remember(ncbi, navController, viewModel) {
        OpenDetailsAction(ncbi, navController, viewModel)
    }
    ResultCard(ncbi) { onClick.invoke() }
}
