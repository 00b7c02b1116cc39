/*
 * Paged search over SurveyPatientGenericDetailsSurveyFilter and
 * SurveyPatientGenericDetailsSurveySort requests. It starts from the caller's request, and paging,
 * filtering and sorting come from the base class.
 */
package app.search.viewmodel

import fr.syvator.app.domain.entities.search.request.SlRequest
import fr.syvator.app.domain.entities.search.request.SurveyPatientGenericDetailsSurveyFilter
import fr.syvator.app.domain.entities.search.request.SurveyPatientGenericDetailsSurveySort

class SurveyPatientGenericDetailsSearchViewModel(
    request : SlRequest<SurveyPatientGenericDetailsSurveyFilter,SurveyPatientGenericDetailsSurveySort>
    ) : BaseSearchViewModel<SurveyPatientGenericDetailsSurveyFilter,SurveyPatientGenericDetailsSurveySort>(request)
