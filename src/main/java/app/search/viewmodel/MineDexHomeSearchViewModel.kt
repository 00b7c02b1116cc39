package app.search.viewmodel

import fr.syvator.app.domain.entities.search.request.MineDexHomeFilters
import fr.syvator.app.domain.entities.search.request.MineDexHomeSortType
import fr.syvator.app.domain.entities.search.request.SlRequest

/**
 * Paged search over MineDexHomeFilters filters and MineDexHomeSortType ordering, from a caller's
 * request.
 */
class MineDexHomeSearchViewModel(
    request : SlRequest<MineDexHomeFilters,MineDexHomeSortType>
) : BaseSearchViewModel<MineDexHomeFilters,MineDexHomeSortType>(request)
