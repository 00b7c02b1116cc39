package app.datasource2

import fr.syvator.app.domain.entities.ILightUser
import fr.syvator.app.domain.entities.LightUser
import fr.syvator.app.domain.entities.User
import fr.syvator.app.domain.entities.asLight
import fr.syvator.app.store.TeamStoreKey

/**
 * The team's users in light form: a stored light user wins over one derived from the full user,
 * as [LightUserFlow] does for one user.
 */
class LightUsersCombiner(private val teamSlug: String) :
    suspend (Map<TeamStoreKey, User>, Map<TeamStoreKey, LightUser>) -> List<ILightUser> {

    override suspend fun invoke(users: Map<TeamStoreKey, User>, lightUsers: Map<TeamStoreKey, LightUser>): List<ILightUser> {
        val keys = (lightUsers.keys + users.keys).filter { it.team == teamSlug }
        return keys.mapNotNull { key -> lightUsers[key] ?: users[key]?.asLight() }
    }
}
