/*
 * Lists the sort orders for urgence-med patient surveys. Each order is written to JSON through
 * Adapter as (field, direction) pairs on "lastUpdate". strRes supplies the label resource for
 * display.
 */
package fr.syvator.app.domain.entities.search.request

import com.squareup.moshi.ToJson
import fr.syvator.app.R

enum class PatientSurveyUrgenceMedSort: SlSort {
	UpdateMostRecent,
	UpdateOldest;

	companion object {
		val DEFAULT = UpdateMostRecent
		private const val LastUpdate = "lastUpdate"
	}

	/**
	 * A direction of -1 puts the newest lastUpdate first, so UpdateMostRecent yields
	 * [("lastUpdate", -1)] and UpdateOldest yields [("lastUpdate", 1)].
	 */
	override val json: List<Pair<String, Int>>
		get() = when (this) {
			UpdateMostRecent -> listOf(LastUpdate to -1)
			UpdateOldest -> listOf(LastUpdate to 1)
		}

	val strRes: Int
		get() = when (this) {
			UpdateMostRecent -> R.string.patient_generic_home_sort_update_most_recent
			UpdateOldest -> R.string.patient_generic_home_sort_update_oldest
		}

	/**
	 * This is true only for UpdateMostRecent, the DEFAULT.
	 */
	override val isDefault: Boolean get() = this@PatientSurveyUrgenceMedSort == DEFAULT

	@Suppress("unused")
	object Adapter {
		@ToJson
		fun toJson(sort: PatientSurveyUrgenceMedSort): List<Pair<String, Int>> = sort.json
	}
}
