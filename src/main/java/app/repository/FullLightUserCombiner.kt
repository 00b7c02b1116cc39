package app.repository

import fr.syvator.app.domain.entities.AccountTeamImpl
import fr.syvator.app.domain.entities.AggregatedLightUser
import fr.syvator.app.domain.entities.FullLightUser
import fr.syvator.app.domain.entities.UserAvailability
import app.account.team.isTrue

class FullLightUserCombiner {
    suspend fun combine(
        user: AggregatedLightUser?,
        availability: UserAvailability?,
        accountTeam: AccountTeamImpl?
    ): FullLightUser? {
        // Without a user there is no result, even when availability or a team is given.
        if (user == null) {
            return null
        }
        // Visibility needs both a verified user and a public team; with no team, `public` is null
        // and goes through isTrue.
        return FullLightUser(
            user = user,
            availability = availability,
            visible = user.isVerified.isTrue && accountTeam?.public.isTrue
        )
    }
}
