/*
 * Search screen state: loading flag, editable query text, current results and active filter.
 */
package app.ncbi

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import fr.syvator.app.domain.entities.ncbi.NcbiSearchFilter
import fr.syvator.app.domain.entities.ncbi.NcbiSearchResult
import kotlinx.collections.immutable.ImmutableList

data class SearchState(
    val loading: Boolean,
    val search: MutableState<TextFieldValue>,
    val searchResult: ImmutableList<NcbiSearchResult>,
    val currentFilter: NcbiSearchFilter
) {
    /**
     * This custom toString labels the output State rather than SearchState.
     */
    override fun toString(): String =
        "State(loading=$loading, search=$search, searchResult=$searchResult, currentFilter=$currentFilter)"
}
