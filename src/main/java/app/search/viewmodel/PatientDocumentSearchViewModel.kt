/*
 * Paged search over PatientDocumentFilter and PatientDocumentSort requests. It starts from the
 * caller's request, and all behaviour is inherited.
 */
package app.search.viewmodel

import fr.syvator.app.domain.entities.search.request.PatientDocumentFilter
import fr.syvator.app.domain.entities.search.request.PatientDocumentSort
import fr.syvator.app.domain.entities.search.request.SlRequest

class PatientDocumentSearchViewModel(
    request : SlRequest<PatientDocumentFilter,PatientDocumentSort>
) : BaseSearchViewModel<PatientDocumentFilter,PatientDocumentSort>(request)
