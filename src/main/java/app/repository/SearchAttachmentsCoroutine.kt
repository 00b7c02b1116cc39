package app.repository

import fr.syvator.app.domain.entities.rx.PrescriptionAttachment
import fr.syvator.app.domain.entities.search.PrescriptionSearchAttachmentRequest
import fr.syvator.app.domain.entities.search.SearchListResponse

public suspend fun TeamStoreProvider.searchAttachments(
  teamSlug: String,
  request: PrescriptionSearchAttachmentRequest,
): SearchListResponse<PrescriptionAttachment> {
  // The store is looked up by team slug; the response is returned unchanged.
  val store = getTeamStore(teamSlug)
  return store.searchPrescriptionAttachments(request)
}

/**
 * [searchAttachments] as the block the document screens hand to runInDispatcher. [unused] stands
 * where the callers pass a fourth argument (null) that the search does not read.
 */
class SearchAttachmentsCoroutine(
    private val repository: TeamStoreProvider,
    private val teamSlug: String,
    private val request: PrescriptionSearchAttachmentRequest,
    @Suppress("unused") private val unused: Any? = null,
) : suspend () -> SearchListResponse<PrescriptionAttachment> {
    override suspend fun invoke(): SearchListResponse<PrescriptionAttachment> = repository.searchAttachments(teamSlug, request)
}
