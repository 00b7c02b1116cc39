package app.repository

import fr.syvator.app.domain.entities.AccountTeamImpl
import fr.syvator.app.domain.entities.AggregatedLightUser
import fr.syvator.app.domain.entities.FullLightUser
import fr.syvator.app.domain.entities.UserAvailability
import extensions.isTrue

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
        // A missing availability is OFFLINE, as UserAvailabilityFlow reports one.
        return FullLightUser(
            aggregatedLightUser = user,
            userAvailability = availability ?: UserAvailability(UserAvailability.Status.OFFLINE, null, null, ""),
            isCertified = user.isVerified.isTrue() && accountTeam?.public.isTrue()
        )
    }
}
