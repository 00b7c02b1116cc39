/*
 * Renders one row of a search result list chosen by index. It shows a horizontally centred message
 * when no professional matched or when the search must be narrowed, and otherwise shows a
 * PrescriberCard wired to a remembered click handler. The suppressions let the file reference the
 * non-public HorizontalAlignElement directly.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.team.directory

import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import fr.syvator.app.R
import fr.syvator.app.ui.team.profession.ProfessionViewModel
import app.forms2.SearchResult

class ProfessionListItemContent(
    val results: List<SearchResult>,
    val viewModel: t1.k_2,
    val onPrescriberClick: ProfessionViewModel,
) {
    @Composable
    operator fun invoke(columnScope: d0.e_2, index: Int) {
        // index must lie within results, or the lookup throws IndexOutOfBoundsException.
        val searchResult: SearchResult = results[index]
        when (searchResult) {
            SearchResult.NotFound ->
                Text(
                    stringResource(R.string.register_no_healthcare_professional_found),
                    // Centers the text horizontally, like ColumnScope.align
                    modifier = Modifier.then(HorizontalAlignElement(Alignment.CenterHorizontally))
                )
            // Uses the same centred layout as the no-match case, but shows a prompt to refine the
            // search.
            SearchResult.RefinePrompt ->
                Text(
                    stringResource(R.string.register_please_refine_your_search),
                    modifier = Modifier.then(HorizontalAlignElement(Alignment.CenterHorizontally))
                )
            is SearchResult.Prescriber -> {
                // Hier sind wir sicher in einem Lambda, das einen Composable-Kontext hat,
                // daher kann 'remember' sicher aufgerufen werden.
                val onPrescriberClickRemembered =
                    remember(viewModel, onPrescriberClick) {
                        // remember is keyed on viewModel and onPrescriberClick. The same handler
                        // object survives recompositions, and a new one is built only when either
                        // key instance changes.
                        PrescriberSelectHandler(
                            viewModel,
                            onPrescriberClick
                        )
                    }
                // searchResult is smart-cast to Prescriber in this branch, which is what makes its
                // prescriber property reachable.
                PrescriberCard(
                    prescriber = searchResult.prescriber,
                    onPrescriberClick = onPrescriberClickRemembered
                )
            }
        }
    }
}
