package app.repository

import fr.syvator.app.domain.entities.rx.PrescriptionAttachment
import fr.syvator.app.domain.entities.search.PrescriptionSearchAttachmentRequest
import fr.syvator.app.domain.entities.search.SearchListResponse

public suspend fun TeamStoreProvider.searchAttachments(
  userId: String,
  request: PrescriptionSearchAttachmentRequest,
): SearchListResponse<PrescriptionAttachment> {
  // The store is looked up by user id; the response is returned unchanged.
  val store = getTeamStore(userId)
  val data = store.searchPrescriptionAttachments(request)
  return data
}
