/*
 * Builds an AggregatedUser from a user and global preferences, and attaches the profession found
 * by the user's profession slug in the store's profession store.
 */
package app.datasource2

import fr.syvator.app.domain.entities.AggregatedUser
import fr.syvator.app.domain.entities.GlobalPreferences
import fr.syvator.app.domain.entities.User

internal class AggregatedUserFlow(
    private val store: UserStore
) {
    operator fun invoke(
        user: User?,
        preferences: GlobalPreferences?
    ): AggregatedUser? {
        return if (user == null || preferences == null) {
            null
        } else {
            AggregatedUser(
                user = user,
                globalPreferences = preferences,
                profession = store.professionStore.getProfession(user.professionSlug)
            )
        }
    }
}
