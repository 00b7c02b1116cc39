/*
 * Paged search over PatientGenericFilter and PatientGenericSort requests. It starts from the
 * caller's request, and all behaviour is inherited.
 */
package app.search.viewmodel

import fr.syvator.app.domain.entities.search.request.PatientGenericFilter
import fr.syvator.app.domain.entities.search.request.PatientGenericSort
import fr.syvator.app.domain.entities.search.request.SlRequest

class PatientGenericSearchViewModel(
    request : SlRequest<PatientGenericFilter,PatientGenericSort>
) : BaseSearchViewModel<PatientGenericFilter,PatientGenericSort>(request)
