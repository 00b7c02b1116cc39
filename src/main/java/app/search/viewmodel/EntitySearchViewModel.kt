/*
 * Paged search over EntitySearchFilter and EntitySearchSortType requests, seeded by the caller.
 * All behaviour comes from the base class.
 */
package app.search.viewmodel

import fr.syvator.app.domain.entities.search.request.EntitySearchFilter
import fr.syvator.app.domain.entities.search.request.EntitySearchSortType
import fr.syvator.app.domain.entities.search.request.SlRequest

class EntitySearchViewModel (
    request : SlRequest<EntitySearchFilter,EntitySearchSortType>
) : BaseSearchViewModel<EntitySearchFilter,EntitySearchSortType>(request)
