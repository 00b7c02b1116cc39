/*
 * Paged search over PatientSurveyUrgenceMedFilter and PatientSurveyUrgenceMedSort requests. It
 * starts from the caller's request, and paging, filtering and sorting are inherited.
 */
package app.search.viewmodel

import fr.syvator.app.domain.entities.search.request.PatientSurveyUrgenceMedFilter
import fr.syvator.app.domain.entities.search.request.PatientSurveyUrgenceMedSort
import fr.syvator.app.domain.entities.search.request.SlRequest

class PatientSurveyUrgenceMedSearchViewModel(
    request : SlRequest<PatientSurveyUrgenceMedFilter,PatientSurveyUrgenceMedSort>
) : BaseSearchViewModel<PatientSurveyUrgenceMedFilter,PatientSurveyUrgenceMedSort>(request)
