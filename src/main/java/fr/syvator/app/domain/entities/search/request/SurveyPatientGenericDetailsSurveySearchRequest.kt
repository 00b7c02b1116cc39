/*
 * Paged request combining a template filter with a creation-date sort, starting at page 1 with a
 * random internal id.
 */
package fr.syvator.app.domain.entities.search.request

import kotlin.random.Random

data class SurveyPatientGenericDetailsSurveySearchRequest(
    @Transient
    override val _internalId: Int = Random.nextInt(),
    override val filters: SurveyPatientGenericDetailsSurveyFilter = SurveyPatientGenericDetailsSurveyFilter(),
    override val sort: SurveyPatientGenericDetailsSurveySort = SurveyPatientGenericDetailsSurveySort.DEFAULT,
    override val page: Int = 1,
) : SlRequest<SurveyPatientGenericDetailsSurveyFilter, SurveyPatientGenericDetailsSurveySort>() {
    override fun customCopy(
        id: Int,
        filters: SurveyPatientGenericDetailsSurveyFilter,
        sort: SurveyPatientGenericDetailsSurveySort,
        page: Int,
    ): SurveyPatientGenericDetailsSurveySearchRequest {
        // Passing the existing id keeps the copy tied to the same request while filters, sort or
        // page change.
        return copy(
            _internalId = id,
            filters = filters,
            sort = sort,
            page = page,
        )
    }
}
