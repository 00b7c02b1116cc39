/*
 * Parcelable search filter whose only criterion is an optional name query.
 */
package fr.syvator.app.domain.entities.search.request

import kotlinx.parcelize.Parcelize

@Parcelize
data class ChanHomeFilter(
    val name: String? = null,
) : SlFilter<ChanHomeFilter>() {
    /**
     * A null name means no filtering, which is the default state.
     */
    override val isDefault get() = name == null
    /**
     * A null query matches only a filter whose name is also null.
     */
    override fun isSameQuery(query: String?) = query == name
    override fun customCopy(query: String?) = copy(name = query)
}
