package app.repository

import fr.syvator.app.domain.entities.search.PrescriptionSearchAttachmentRequest

public suspend fun PrescriptionRepository.searchAttachments(
  userId: String,
  request: PrescriptionSearchAttachmentRequest,
): Response<List<PrescriptionAttachment>> {
  // The store is looked up by user id; the response is returned unchanged.
  val store = getTeamStore(userId)
  val data = store.searchPrescriptionAttachments(request)
  return data
}
