package app.repository

import app.account.team.toBoolean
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

        // isPrivate holds only when both the user's isVerified and the team's public convert to
        // true; a null team passes null to toBoolean.
        return FullUser(
            user = user,
            unread = unread,
            availability = availability,
            isPrivate = user.isVerified.toBoolean() && team?.public.toBoolean(),
        )
    }
}
