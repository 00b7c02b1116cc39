/*
 * Paged search over VidalEmptyFilter and VidalEmptySort requests, seeded by the caller. All
 * behaviour comes from the base class.
 */
package app.search.viewmodel

import fr.syvator.app.domain.entities.search.request.SlRequest
import fr.syvator.app.domain.entities.search.request.VidalEmptyFilter
import fr.syvator.app.domain.entities.search.request.VidalEmptySort

class VidalEmptySearchViewModel(
    request : SlRequest<VidalEmptyFilter,VidalEmptySort>
    ) : BaseSearchViewModel<VidalEmptyFilter,VidalEmptySort>(request)
