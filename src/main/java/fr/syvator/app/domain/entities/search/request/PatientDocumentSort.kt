/*
 * Offers two orderings for patient documents, each giving a JSON sort value on the created field
 * and a display string resource; Adapter lets Moshi write an entry as that value.
 */
package fr.syvator.app.domain.entities.search.request

import fr.syvator.app.R
import com.squareup.moshi.ToJson
import util.toSingletonList

enum class PatientDocumentSort :
    SlSort {

  CreatedMostRecent,
  CreatedOldest;

  /**
   * The two entries differ only in the sign passed with the field, -1 or 1.
   */
  override val json
    get() = when (this) {
      CreatedMostRecent -> toSingletonList(-1, Created)
      CreatedOldest -> toSingletonList(1, Created)
    }

  val strRes
    get() = when (this) {
      CreatedMostRecent -> R.string.patient_document_home_sort_created_most_recent
      CreatedOldest -> R.string.patient_document_home_sort_created_oldest
    }

  override val isDefault get() = this == DEFAULT

  object Adapter {
    @ToJson
    fun toJson(sort: PatientDocumentSort) = sort.json
  }

  companion object {

    val DEFAULT = CreatedMostRecent

    private const val Created = "created"

  }

}
