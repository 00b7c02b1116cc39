/*
 * Paged search over PatientAnthadineFilter and PatientAnthadineSort requests. It starts from the
 * caller's request, and all behaviour is inherited.
 */
package app.search.viewmodel

import fr.syvator.app.domain.entities.search.request.PatientAnthadineFilter
import fr.syvator.app.domain.entities.search.request.PatientAnthadineSort
import fr.syvator.app.domain.entities.search.request.SlRequest

class PatientAnthadineSearchViewModel(
    request : SlRequest<PatientAnthadineFilter,PatientAnthadineSort>
) : BaseSearchViewModel<PatientAnthadineFilter,PatientAnthadineSort>(request)
