package access

import fr.syvator.app.domain.entities.IChan
import fr.syvator.app.domain.entities.IUser

/**
 * Whether [user] may open [chan]: true when they can read it (a member), false when they can only
 * join it (public, or invited), null when it is closed to them.
 */
fun canAccessChan(user: IUser, chan: IChan): Boolean? = when {
    chan.isMember -> true
    chan.isPublic || user.slug in chan.invitations -> false
    else -> null
}
