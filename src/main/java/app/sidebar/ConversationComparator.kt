/*
 * Orders sidebar items through a chain of tie-breakers, each used only when all earlier ones tie:
 * pinned first, then unmuted, then USER origin, then most recent activity, then (if contactsFirst
 * is set and neither side is a contact) the latest message, and finally the name ignoring case.
 */
package app.sidebar

import java.time.Instant

class ConversationComparator(
    val contactsFirst: Boolean,
) : Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int {
        val i1 = o1 as SideBarItem
        val i2 = o2 as SideBarItem
        // An item whose info is null compares as equal to any other item.
        val info1 = i1.info() ?: return 0
        val info2 = i2.info() ?: return 0
        // pinned conversations stick on top
        if (info1.pinned && !info2.pinned) {
            return -1
        }
        if (!info1.pinned && info2.pinned) {
            return 1
        }
        // A muted item sorts after an unmuted one.
        if (info1.muted && !info2.muted) {
            return 1
        } else if (!info1.muted && info2.muted) {
            return -1
        }
        // user conversations first
        if (info1.origin != info2.origin) {
            if (info1.origin == SideBarItem.ConversationInfo.Origin.USER) {
                return -1
            } else if (info2.origin == SideBarItem.ConversationInfo.Origin.USER) {
                return 1
            }
        }
        val i1a: Instant? = info1.lastActivity
        val i2a: Instant? = info2.lastActivity
        // more recent first
        if (i1a != null && i2a != null && i1a.isBefore(i2a)) {
            return 1
        } else if (i1a != null && i2a != null && i1a.isAfter(i2a)) {
            return -1
        }
        // newest message first when neither side is a contact
        if (contactsFirst
            && (info1.origin != SideBarItem.ConversationInfo.Origin.CONTACT
                    && info2.origin != SideBarItem.ConversationInfo.Origin.CONTACT)
        ) {
            val m1 = info1.lastMessage
            val m2 = info2.lastMessage
            // A null lastMessage sorts after a present one; when both are null the name decides.
            if (m1 != null || m2 != null) {
                return when {
                    m1 == null -> 1
                    m2 == null -> -1
                    else -> m2.compareTo(m1)
                }
            }
        }
        // Alphabetical if nothing else left
        return info1.name.compareTo(info2.name, true)
    }
}
