/*
 * Filters by a template string. A null template means no filter and counts as default, and the
 * query string is compared with or copied into the template.
 */
package fr.syvator.app.domain.entities.search.request

import kotlinx.parcelize.Parcelize

@Parcelize
data class SurveyPatientGenericDetailsSurveyFilter(val template: String? = null) : SlFilter<SurveyPatientGenericDetailsSurveyFilter>() {
    override val isDefault: Boolean
        get() = template == null

    override fun isSameQuery(query: String?): Boolean {
        return template == query
    }

    /**
     * Passing null gives back the default filter.
     */
    override fun customCopy(query: String?): SurveyPatientGenericDetailsSurveyFilter {
        return copy(template = query)
    }
}
