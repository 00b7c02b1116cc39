package app.search

import fr.syvator.app.domain.entities.search.request.EntityMembersFilter
import fr.syvator.app.domain.entities.search.request.EntityMembersRole
import io.github.brarotro.kotoseform.dsl.GroupBuilder
import io.github.brarotro.kotoseform.fields.DropDownField
import io.github.brarotro.kotoseform.fields.DropdownOption

/**
 * The members filter's group (kind 1, the one its callers build): a drop-down of the role [options], tagged
 * "personalAuthorisations" as the filter screen reads it back (SearchFilterFunction), starting on [filter]'s role.
 */
class MembersFilterGroupCallback(
    val kind: Int,
    private val options: List<*>,
    private val filter: EntityMembersFilter,
) : (GroupBuilder) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(builder: GroupBuilder) {
        val field = DropDownField(
            tag = "personalAuthorisations",
            possibleValues = options as List<DropdownOption<EntityMembersRole>>,
        )
        field.value = filter.roles
        builder.unaryPlus(field)
    }
}
