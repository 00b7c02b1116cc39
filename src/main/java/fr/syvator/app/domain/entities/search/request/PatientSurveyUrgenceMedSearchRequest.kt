/*
 * Bundles the filter, sort and page of one urgence-med patient survey search. Each instance built
 * without an explicit id draws a fresh _internalId from QueryParamKeys.instance.nextInt(); the
 * @Transient mark makes its JVM field transient.
 */
package fr.syvator.app.domain.entities.search.request

import util.QueryParamKeys

data class PatientSurveyUrgenceMedSearchRequest(
	@Transient
	override val _internalId: Int = QueryParamKeys.instance.nextInt(),
	override val filters: PatientSurveyUrgenceMedFilter = PatientSurveyUrgenceMedFilter(),
	override val sort: PatientSurveyUrgenceMedSort = PatientSurveyUrgenceMedSort.DEFAULT,
	override val page: Int = 1
) : SlRequest<PatientSurveyUrgenceMedFilter, PatientSurveyUrgenceMedSort>() {
	override fun customCopy(
		id: Int,
		filters: PatientSurveyUrgenceMedFilter,
		sort: PatientSurveyUrgenceMedSort,
		page: Int
	): PatientSurveyUrgenceMedSearchRequest {
		// All four values are passed explicitly, so the caller decides whether the copy keeps the
		// old id or gets a new one.
		return this.copy(_internalId = id, filters = filters, sort = sort, page = page)
	}
}
