/*
 * Turns chan member search items into display rows, resolving name order from preferences,
 * certification from the users list, and the entities or users each member joined through into
 * labels. Every lookup scans the given lists linearly for each item, so cost grows with item count
 * times list sizes.
 */
package fr.syvator.app.ui.chat.details

import fr.syvator.app.domain.entities.ChanMemberType
import fr.syvator.app.domain.entities.Entity
import fr.syvator.app.domain.entities.FullLightUser
import fr.syvator.app.domain.entities.GlobalPreferences
import fr.syvator.app.domain.entities.chan.ChanMemberSearchItem
import app.account.team.ValueConverter

class AggregateMembersCoroutine(val items: List<ChanMemberSearchItem>) {

    fun run(
        members: List<Entity>,
        users: List<FullLightUser>,
        preferences: GlobalPreferences
    ): List<ChanMembersUiState.Member> {
        return items.map {
            // With firstnameFirst set, firstname A and lastname B give "A B"; otherwise "B A".
            val name = if (preferences.firstnameFirst) "${it.firstname} ${it.lastname}"
            else "${it.lastname} ${it.firstname}"
            ChanMembersUiState.Member(
                slug = it.slug,
                name = name,
                isAdmin = it.moderator,
                isCertified = ValueConverter.toBoolean(users.firstOrNull {user -> user .slug == it.slug}?.isCertified),
                froms = it.froms.sortedWith(FromTypeComparator()).mapNotNull { from ->
                    when (from.type) {
                        ChanMemberType.ENTITY -> members.firstOrNull { member -> member.slug == from.slug }?.name
                        ChanMemberType.USER -> users.firstOrNull { user -> user.slug == from.slug }?.label
                        // Invitation sources, like entity or user slugs absent from the lists, are
                        // dropped by mapNotNull.
                        ChanMemberType.INVITATION -> null
                    }
                },
            )
        }
    }

    /**
     * Orders sources by the natural order of their type, so froms come out grouped by type.
     */
    private class FromTypeComparator(): Comparator<ChanMemberSearchItem.From> {

        override fun compare(f: ChanMemberSearchItem.From, t: ChanMemberSearchItem.From): Int {
            return compareValues(f.type, t.type)
        }
    }
}
