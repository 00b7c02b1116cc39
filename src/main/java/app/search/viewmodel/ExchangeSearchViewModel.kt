/*
 * Paged search over ExchangeFilters and ExchangeSortType requests, seeded by the caller. All
 * behaviour comes from the base class.
 */
package app.search.viewmodel

import fr.syvator.app.domain.entities.search.request.ExchangeFilters
import fr.syvator.app.domain.entities.search.request.ExchangeSortType
import fr.syvator.app.domain.entities.search.request.SlRequest

class ExchangeSearchViewModel(
    request : SlRequest<ExchangeFilters,ExchangeSortType>
) : BaseSearchViewModel<ExchangeFilters,ExchangeSortType>(request)
