package roles

import fr.syvator.app.domain.entities.IUser
import fr.syvator.app.domain.entities.UserRightSlugs

/**
 * What a user's profile says of them. Roles are team rights: "admin", "member", "guest",
 * "partner".
 */
object UserRoleChecks {
    fun allEmailsOf(user: IUser): List<String> =
        user.trustedEmails.orEmpty() + user.pendingEmails.orEmpty()

    fun canSignPrescriptions(user: IUser): Boolean =
        user.rights.orEmpty().contains(UserRightSlugs.CAN_SIGN_PRESCRIPTION)

    fun displayNicknameOf(user: IUser): String = user.nickname

    fun isAdmin(user: IUser): Boolean = user.rights.orEmpty().contains(UserRightSlugs.ADMIN)

    fun isGuest(user: IUser): Boolean = user.rights.orEmpty().contains("guest")

    fun isPartner(user: IUser): Boolean = user.rights.orEmpty().contains("partner")

    /** Guests and partners are outside the team. */
    fun isExternal(user: IUser): Boolean = isGuest(user) || isPartner(user)

    /**
     * A user who is neither admin nor member may talk to the admins only (the rule of
     * BaseChatViewModel.canAccessUser).
     */
    fun isRestricted(user: IUser): Boolean = !isAdmin(user) && !user.rights.orEmpty().contains("member")

    /** A "directory-manager" right lets a user manage the team's directory. */
    fun isDirectoryManager(user: IUser): Boolean = user.rights.orEmpty().contains("directory-manager")
}
