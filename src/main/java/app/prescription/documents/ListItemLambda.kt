/*
 * Maps a list index to a value according to caseId. Case 0 passes the index and the prescription
 * attachment at that position to an AttachmentSlugMapper and returns its result. Every other case
 * only reads the item and returns null.
 */
package app.prescription.documents

class ListItemLambda(
  private val function: kotlin.Function<*>,
  private val items: List<Any?>,
  private val caseId: Int
) : kotlin.jvm.functions.Function1<Int, Any?> {
  override fun invoke(p: Int): Any? {
          when (caseId) {
              0 -> {
                  val item = items[p]
                  return (function as AttachmentSlugMapper).invoke(p, item as fr.syvator.app.domain.entities.rx.PrescriptionAttachment)
              }
              else -> {
                  items[p]
                  function as app.ncbi.ContentTypeLambda
                  return null }
          }
  }
}
