/*
 * Events sent by the search UI: a filter change, or an authors list to concatenate.
 */
package app.ncbi

import fr.syvator.app.domain.entities.ncbi.NcbiSearchFilter

sealed class SearchEvent {
    data class OnFilterChange(val filter: NcbiSearchFilter) : SearchEvent()
    data class ConcatAuthorsList(val authorsList: Any) : SearchEvent()
}
