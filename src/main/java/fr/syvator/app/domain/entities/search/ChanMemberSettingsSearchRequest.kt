/*
 * Holds a chan member settings search: an optional text and member-type filter, a sort and a page
 * defaulting to 1.
 */
package fr.syvator.app.domain.entities.search

import fr.syvator.app.domain.entities.ChanMemberType

data class ChanMemberSettingsSearchRequest(
    val filters: Filter = Filter(),
    val sort: ChanMemberSettingsSortType = ChanMemberSettingsSortType.DEFAULT,
    val page: Int = 1,
) {
    data class Filter(
        val globalQuery: String? = null,
        val type: ChanMemberType? = null,
    )
}
