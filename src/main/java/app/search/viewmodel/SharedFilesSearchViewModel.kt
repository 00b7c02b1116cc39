/*
 * Paged search over SharedFilesFilter and SharedFilesSortType requests. It starts from the
 * caller's request, and all behaviour is inherited.
 */
package app.search.viewmodel

import fr.syvator.app.domain.entities.search.request.SharedFilesFilter
import fr.syvator.app.domain.entities.search.request.SharedFilesSortType
import fr.syvator.app.domain.entities.search.request.SlRequest

class SharedFilesSearchViewModel(
    request : SlRequest<SharedFilesFilter,SharedFilesSortType>
    ) : BaseSearchViewModel<SharedFilesFilter,SharedFilesSortType>(request)
