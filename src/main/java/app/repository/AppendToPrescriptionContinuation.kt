/*
 * Appends a document to a prescription through the API that requireApi gives for slug, passing the
 * stored request.
 */
package app.repository

import fr.syvator.app.domain.entities.rx.RxAppendRequest

suspend fun AppendToPrescriptionContinuation.invoke() =
  repository.requireApi(slug).appendPrescriptionDocument(prescriptionId, request)

class AppendToPrescriptionContinuation(
  val repository: TeamStoreProvider,
  val slug: String,
  val prescriptionId: String,
  val request: RxAppendRequest
) {
}
