/*
 * Paged search over ChanHomeFilter and ChanHomeSortType requests. All paging, filtering and
 * sorting comes from the base class.
 */
package app.search.viewmodel

import fr.syvator.app.domain.entities.search.request.ChanHomeFilter
import fr.syvator.app.domain.entities.search.request.ChanHomeSortType
import fr.syvator.app.domain.entities.search.request.SlRequest

class ChanHomeSearchViewModel(
    request : SlRequest<ChanHomeFilter,ChanHomeSortType>
) : BaseSearchViewModel<ChanHomeFilter,ChanHomeSortType>(request)
