/*
 * Paged search over UserFilter and UserHomeSortType requests. All paging, filtering and sorting
 * comes from the base class.
 */
package app.search.viewmodel

import fr.syvator.app.domain.entities.search.request.SlRequest
import fr.syvator.app.domain.entities.search.request.UserFilter
import fr.syvator.app.domain.entities.search.request.UserHomeSortType

class UserHomeSearchViewModel(
    request : SlRequest<UserFilter,UserHomeSortType>
) : BaseSearchViewModel<UserFilter,UserHomeSortType>(request)
