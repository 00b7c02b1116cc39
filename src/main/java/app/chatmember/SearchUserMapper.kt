package app.chatmember

import fr.syvator.app.domain.entities.AccountTeamImpl
import fr.syvator.app.domain.entities.GlobalPreferences
import fr.syvator.app.domain.entities.search.UserSearchItem
import app.ui.search.AggregatedUserSearchItem
import app.account.team.ValueConverter

/**
 * Maps search results together with the global preferences to
 * [AggregatedUserSearchItem]s; the flag is set when the user is verified
 * and the team is public.
 */

class SearchUserMapper {
    fun map(
        preferences: GlobalPreferences,
        searchItems: List<UserSearchItem>,
        team: AccountTeamImpl?,
    ): List<AggregatedUserSearchItem> {
        // Sized to the input: one item per search item, in the same order. Empty input gives an
        // empty list.
        val mapped = ArrayList<AggregatedUserSearchItem>(searchItems.size)
        for (item in searchItems) {
            // `&&` skips the team check when the user is not verified. A null team passes null to
            // ValueConverter.toBoolean.
            mapped.add(
                AggregatedUserSearchItem(
                    item,
                    preferences,
                    ValueConverter.toBoolean(item.isVerified) && ValueConverter.toBoolean(team?.public)
                )
            )
        }
        return mapped
    }
}
