package app.ncbi

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController
import fr.syvator.app.domain.entities.ncbi.NcbiSearchResult

/**
 * A similar article under a record's details; a tap opens that article's details in the same
 * team (nothing happens without a navigator).
 */
@Composable
fun NcbiResultItem(
    result: NcbiSearchResult,
    navigator: NavHostController?,
    viewModel: NcbiSearchDetailsViewModel,
) {
    ResultCard(result) {
        navigator?.navigate(viewModel.team + "/details/" + Uri.encode(result.id))
    }
}
