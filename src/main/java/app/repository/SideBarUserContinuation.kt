package app.repository

import app.checks.UnreadChecks
import roles.UserRoleChecks
import fr.syvator.app.domain.entities.FullUser
import fr.syvator.app.domain.entities.User

class SideBarUserContinuation(
    val repository: UserRepository
) {

    // Keeps users that are active or have unread messages; when there is no current user
    // or the current user is restricted, only admins are kept.
    operator fun invoke(currentUser: User?, users: List<FullUser>): List<FullUser> {
        val result = ArrayList<FullUser>()
        val activeStatuses = repository.activeStatuses
        for (u in users) {
            // An active status is enough; the unread count is only checked otherwise.
            val condition = if (activeStatuses.contains(u.status)
            ) true
            else UnreadChecks.hasUnread(u.unread)
            if (condition) {
                // Null rights never equal true, so users without rights are dropped whenever the
                // current user is missing or restricted.
                val condition2 = if (currentUser != null && !UserRoleChecks.isRestricted(currentUser)
                ) true
                else u.rights?.contains("admin") == true
                if (condition2
                ) result.add(u)
            }
        }
        return result
    }
}
