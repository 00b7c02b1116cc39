package app.repository

import fr.syvator.app.domain.entities.rx.PrescriptionAttachment
import fr.syvator.app.domain.entities.search.PrescriptionSearchAttachmentRequest
import fr.syvator.app.domain.entities.search.SearchListResponse

/**
 * One page of the team's prescription attachments that [request] selects. [unused] stands where the
 * callers pass a fourth argument (null) that the search does not read.
 */
class SearchAttachmentsCoroutine(
    private val repository: TeamStoreProvider,
    private val team: String,
    private val request: PrescriptionSearchAttachmentRequest,
    @Suppress("unused") private val unused: Any? = null,
) : suspend () -> SearchListResponse<PrescriptionAttachment> {
    override suspend fun invoke(): SearchListResponse<PrescriptionAttachment> =
        repository.requireApi(team).searchPrescriptionAttachments(request)
}
