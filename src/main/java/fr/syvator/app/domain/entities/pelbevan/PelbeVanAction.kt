/*
 * A read-only view of one task action. AggregatedPelbeVanSummary resolves its user slug to a label
 * and pairs it with the task name.
 */
package fr.syvator.app.domain.entities.pelbevan

import fr.syvator.app.domain.entities.BaseAttachmentImpl
import java.time.Instant

interface PelbeVanAction {
  val slug: String
  val name: String
  val date: Instant?
  val user: String?
  val by: String
  val type: PelbeVanActionType
  val action: String?
  val notification: List<String>?
  val options: PelbeVanActionOptions?
  val attachment: BaseAttachmentImpl?
}
