/*
 * Paged search over VideoConferencingFilter and VideoConferencingSortType requests. It starts from
 * the caller's request, and all behaviour is inherited.
 */
package app.search.viewmodel

import fr.syvator.app.domain.entities.search.request.SlRequest
import fr.syvator.app.domain.entities.search.request.VideoConferencingFilter
import fr.syvator.app.domain.entities.search.request.VideoConferencingSortType

class VideoConferencingSearchViewModel(
    request : SlRequest<VideoConferencingFilter,VideoConferencingSortType>
    ) : BaseSearchViewModel<VideoConferencingFilter,VideoConferencingSortType>(request)
