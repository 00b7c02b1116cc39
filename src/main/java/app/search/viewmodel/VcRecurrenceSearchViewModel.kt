/*
 * Paged search over VcRecurrenceFilter requests, with EmptySort as the sort type. Everything else
 * is inherited.
 */
package app.search.viewmodel

import fr.syvator.app.domain.entities.search.request.EmptySort
import fr.syvator.app.domain.entities.search.request.SlRequest
import fr.syvator.app.domain.entities.search.request.VcRecurrenceFilter

class VcRecurrenceSearchViewModel(
    request : SlRequest<VcRecurrenceFilter,EmptySort>
) : BaseSearchViewModel<VcRecurrenceFilter,EmptySort>(request)
