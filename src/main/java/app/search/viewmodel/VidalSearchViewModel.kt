/*
 * Paged search that starts from a default VidalSearchRequest instead of a request supplied by the
 * caller.
 */
package app.search.viewmodel

import fr.syvator.app.domain.entities.search.request.VidalFilter
import fr.syvator.app.domain.entities.search.request.VidalSearchRequest
import fr.syvator.app.domain.entities.search.request.VidalSortType

class VidalSearchViewModel : BaseSearchViewModel<VidalFilter,VidalSortType>(
    request = VidalSearchRequest()
)
