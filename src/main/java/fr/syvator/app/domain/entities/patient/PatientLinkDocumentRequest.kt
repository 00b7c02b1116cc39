/*
 * Moshi-mapped body: a module plus messages whose id travels as JSON key "_id".
 */
package fr.syvator.app.domain.entities.patient

import com.squareup.moshi.Json

data class PatientLinkDocumentRequest(
  val module: String,
  val messages: List<Message>
) {
  data class Message(
    @Json(name = "_id") val id: String,
    val comment: String?,
    val documentType: String
  )
}
