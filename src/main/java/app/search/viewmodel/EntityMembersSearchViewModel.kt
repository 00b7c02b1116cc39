/*
 * Paged search over EntityMembersFilter and EntityMembersSortType requests. It starts from the
 * caller's request, and all behaviour is inherited.
 */
package app.search.viewmodel

import fr.syvator.app.domain.entities.search.request.EntityMembersFilter
import fr.syvator.app.domain.entities.search.request.EntityMembersSortType
import fr.syvator.app.domain.entities.search.request.SlRequest

class EntityMembersSearchViewModel(
    request : SlRequest<EntityMembersFilter,EntityMembersSortType>
) : BaseSearchViewModel<EntityMembersFilter,EntityMembersSortType>(request)
