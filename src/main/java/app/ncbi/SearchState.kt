package app.ncbi

import app.util2.x1_2
import fr.syvator.app.domain.entities.ncbi.NcbiSearchFilter
import fr.syvator.app.domain.entities.ncbi.NcbiSearchResult
import yn.b_2

data class SearchState(
    val loading: Boolean,
    val search: x1_2,
    val searchResult: b_2<NcbiSearchResult>,
    val currentFilter: NcbiSearchFilter
) {
    /**
     * Prints "State(...)" rather than the class name, so log lines read that way.
     */
    override fun toString(): String =
        "State(loading=$loading, search=$search, searchResult=$searchResult, currentFilter=$currentFilter)"
}
