/*
 * Filter holding a single name query: it is default when no query is set, matches a query only
 * when it is equal to it, and customCopy replaces the query, so null clears it.
 */
package fr.syvator.app.domain.entities.search.request

import kotlinx.parcelize.Parcelize

@Parcelize
data class PatientAnthadineFilter(
    val queryName: String? = null,
): SlFilter<PatientAnthadineFilter>() {

    override val isDefault: Boolean get() {
        return queryName == null
    }

    override fun isSameQuery(query: String?): Boolean {
        return queryName == query
    }

    override fun customCopy(query: String?): PatientAnthadineFilter {
        return this.copy(
            queryName = query,
        )
    }
}
