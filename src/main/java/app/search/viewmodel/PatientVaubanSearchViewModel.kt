/*
 * Paged search over PatientVaubanFilter and PatientVaubanSortType requests. It starts from the
 * caller's request, and all behaviour is inherited.
 */
package app.search.viewmodel

import fr.syvator.app.domain.entities.search.request.PatientVaubanFilter
import fr.syvator.app.domain.entities.search.request.PatientVaubanSortType
import fr.syvator.app.domain.entities.search.request.SlRequest

class PatientVaubanSearchViewModel(
    request : SlRequest<PatientVaubanFilter,PatientVaubanSortType>
) : BaseSearchViewModel<PatientVaubanFilter,PatientVaubanSortType>(request)
