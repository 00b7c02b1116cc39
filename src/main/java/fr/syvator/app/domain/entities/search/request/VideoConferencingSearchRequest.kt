/*
 * Bundles one video-conferencing filter with a sort order and a page number (1 by default) into a
 * search request. Its _internalId defaults to a random Int and is marked transient.
 */
package fr.syvator.app.domain.entities.search.request

import kotlin.jvm.Transient
import kotlin.random.Random

data class VideoConferencingSearchRequest(
    @Transient override val _internalId: Int = Random.nextInt(),
    override val filters: VideoConferencingFilter,
    override val sort: VideoConferencingSortType = VideoConferencingSortType.CREATED_ASCENDING,
    override val page: Int = 1,
) : SlRequest<VideoConferencingFilter, VideoConferencingSortType>() {

    /**
     * This is a positional copy, so the argument order must keep matching the constructor's
     * parameter order.
     */
    override fun customCopy(
        id: Int,
        filters: VideoConferencingFilter,
        sort: VideoConferencingSortType,
        page: Int
    ): SlRequest<VideoConferencingFilter, VideoConferencingSortType> =
        this.copy(id, filters, sort, page)
}
