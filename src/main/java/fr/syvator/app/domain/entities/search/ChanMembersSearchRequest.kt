/*
 * Describes a chan members search: a parcelable filter on free text and moderator status, a sort
 * defaulting to ADMIN, and a page defaulting to 1. The filter answers SlFilter's query hooks by
 * looking only at globalQuery.
 */
package fr.syvator.app.domain.entities.search

import fr.syvator.app.domain.entities.search.request.SlFilter
import kotlinx.parcelize.Parcelize

data class ChanMembersSearchRequest(
    val filters: ChanMembersFilter = ChanMembersFilter(),
    val sort: ChanMembersSortType = ChanMembersSortType.DEFAULT,
    val page: Int = 1,
) {
    @Parcelize
    data class ChanMembersFilter(
        val globalQuery: String? = null,
        val moderator: Boolean? = null,
    ) : SlFilter<ChanMembersFilter>() {
        /**
         * Ignores moderator, so filters with equal text but different moderator values count as
         * the same query.
         */
        override fun isSameQuery(query: String?): Boolean {
            return globalQuery == query
        }

        override val isDefault: Boolean get() {
            return globalQuery == null && moderator == null
        }

        /**
         * Keeps the current moderator value and replaces only the text.
         */
        override fun customCopy(query: String?): ChanMembersFilter {
            return copy(globalQuery = query)
        }

        /** The query swapped in under its short name, as app.ui.chat.SetQueryCoroutine calls it. */
        fun copy(query: String?): ChanMembersFilter = customCopy(query)
    }
}
