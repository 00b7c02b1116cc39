/*
 * Builds the details LazyColumn as a function object applied to LazyListScope. It adds a header,
 * then one row per abstract and one per reference, and finally a title and one NcbiResultItem per
 * similar result, but only when similar results exist. Each part reads state.value at the moment
 * invoke runs.
 */
package app.ncbi

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.State
import androidx.compose.ui.platform.UriHandler
import androidx.navigation.NavHostController

class SearchDetailsContent(
    private val state: State<NcbiDetailsState>,
    private val uriHandler: UriHandler,
    private val viewModel: NcbiSearchDetailsViewModel,
    private val launcher: ManagedActivityResultLauncher<*, *>,
    private val navigator: NavHostController?
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        // The header is always added first, even before any details have loaded.
        scope.item { AbstractsHeader(state, uriHandler, viewModel, launcher) }

        // Missing details yield no abstract or reference rows rather than an error.
        val abstracts = state.value.detailsResult?.details?.abstract ?: emptyList()
        val abstractsContent = AbstractsItemContent(abstracts)
        scope.items(abstracts.size) { index ->
            abstractsContent(this, index)
        }
        val refs = state.value.detailsResult?.details?.refs ?: emptyList()
        val refsContent = RefItemContent(refs)
        scope.items(refs.size) { index ->
            refsContent(this, index)
        }
        val similars = state.value.detailsResult?.similars
        // The similars title is skipped for both a null and an empty list.
        if (!similars.isNullOrEmpty()) {
            scope.item { SimilarsTitle() }
            val similars = state.value.detailsResult?.similars ?: emptyList()
            scope.items(similars) { similar ->
                NcbiResultItem(
                    similar,
                    navigator,
                    viewModel
                )
            }
        }
    }
}
