/*
 * Bundles member-list filters, sort and page into an SlRequest, and rebuilds itself through the
 * data-class copy whenever the base class asks for a modified instance.
 */
package fr.syvator.app.domain.entities.search.request

import kotlin.random.Random

data class EntityMembersRequest(
        @Transient override val _internalId: Int = Random.nextInt(),
        override val filters: EntityMembersFilter = EntityMembersFilter(),
        override val sort: EntityMembersSortType = EntityMembersSortType.DEFAULT,
        override val page: Int = 1
) : SlRequest<EntityMembersFilter, EntityMembersSortType>() {

    override fun customCopy( _internalId: Int, filters: EntityMembersFilter, sort: EntityMembersSortType, page: Int): SlRequest<EntityMembersFilter, EntityMembersSortType> =
            copy(_internalId = _internalId, filters = filters, sort = sort, page = page)
}
