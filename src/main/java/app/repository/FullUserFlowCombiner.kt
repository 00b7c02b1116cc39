package app.repository

import fr.syvator.app.domain.entities.AccountTeamImpl
import fr.syvator.app.domain.entities.AggregatedUser
import fr.syvator.app.domain.entities.ChatUserUnread
import fr.syvator.app.domain.entities.FullUser
import fr.syvator.app.domain.entities.UserAvailability

class FullUserFlowCombiner {
    suspend fun combine(
        user: AggregatedUser?,
        unread: ChatUserUnread,
        availability: UserAvailability,
        team: AccountTeamImpl?,
    ): FullUser? {
        // A missing user yields no FullUser, whatever unread, availability or team hold.
        if (user == null) {
            return null
        }

        // isCertified holds only when both the user's isVerified and the team's public are true;
        // a null team counts as false.
        return FullUser(
            user = user,
            unread = unread,
            userAvailability = availability,
            isCertified = user.isVerified == true && team?.public == true,
        )
    }
}
