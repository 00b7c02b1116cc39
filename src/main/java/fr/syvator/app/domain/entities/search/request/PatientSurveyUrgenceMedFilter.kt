/*
 * Holds the urgence-med patient survey search filter, whose patientType defaults to
 * "partner-urgence-med". Only queryName decides whether the filter is default or matches a query,
 * and customCopy replaces that name while keeping patientType.
 */
package fr.syvator.app.domain.entities.search.request

import kotlinx.parcelize.Parcelize

@Parcelize
data class PatientSurveyUrgenceMedFilter(
	val patientType: String? = "partner-urgence-med",
	val queryName: String? = null
) : SlFilter<PatientSurveyUrgenceMedFilter>() {

	/**
	 * patientType is ignored here, so a filter keeps counting as default while queryName is null.
	 */
	override val isDefault: Boolean get() {
		return queryName == null
	}
	override fun isSameQuery(query: String?): Boolean {
		return queryName == query
	}
	override fun customCopy(query: String?): PatientSurveyUrgenceMedFilter {
		return this.copy(queryName = query)
	}
}
