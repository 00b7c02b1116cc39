/*
 * Offers two orderings for results, each giving a JSON sort value on lastUpdate and a display
 * string resource; Adapter lets Moshi write an entry as that value.
 */
package fr.syvator.app.domain.entities.search.request

import fr.syvator.app.R
import com.squareup.moshi.ToJson
import util.toSingletonList

enum class PatientAnthadineSort :
    SlSort {

  UpdateMostRecent,
  UpdateOldest;

  /**
   * The two entries differ only in the sign passed with the field, -1 or 1.
   */
  override val json
    get() = when (this) {
      UpdateMostRecent -> toSingletonList(-1, LastUpdate)
      UpdateOldest -> toSingletonList(1, LastUpdate)
    }

  val strRes
    get() = when (this) {
      UpdateMostRecent -> R.string.patient_anthadine_home_sort_update_most_recent
      UpdateOldest -> R.string.patient_anthadine_home_sort_update_oldest
    }

  override val isDefault get() = this == DEFAULT

  object Adapter {
    @ToJson
    fun toJson(sort: PatientAnthadineSort) = sort.json
  }

  companion object {

    val DEFAULT = UpdateMostRecent

    private const val LastUpdate = "lastUpdate"

  }

}
