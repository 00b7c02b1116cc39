package app.ncbi

import app.util2.x1_2
import fr.syvator.app.domain.entities.ncbi.NcbiSearchFilter
import fr.syvator.app.domain.entities.ncbi.NcbiSearchResult
import kotlinx.collections.immutable.ImmutableList

data class SearchState(
    val loading: Boolean,
    val search: x1_2,
    val searchResult: ImmutableList<NcbiSearchResult>,
    val currentFilter: NcbiSearchFilter
) {
    /**
     * Prints "State(...)" rather than the class name, so log lines read that way.
     */
    override fun toString(): String =
        "State(loading=$loading, search=$search, searchResult=$searchResult, currentFilter=$currentFilter)"
}
