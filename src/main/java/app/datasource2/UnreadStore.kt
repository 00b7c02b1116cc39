package app.datasource2

import app.store.Store
import app.store.removeTeam
import fr.syvator.app.domain.entities.ChatChanUnread
import fr.syvator.app.domain.entities.ChatUserUnread
import fr.syvator.app.domain.entities.ModuleUnread
import fr.syvator.app.domain.entities.Session
import fr.syvator.app.domain.entities.TrackType
import fr.syvator.app.store.MessageStoreKey
import fr.syvator.app.store.TeamStoreKey
import fr.syvator.app.navigation.ChatType
import java.time.Instant

/**
 * Unread counts of chans and user conversations (and of their modules), with the time each
 * conversation last changed.
 */
class UnreadStore : SessionCache {
    val chanUnreads = Store<TeamStoreKey, ChatChanUnread>()
    val userUnreads = Store<TeamStoreKey, ChatUserUnread>()
    val chanModuleUnreads = Store<TeamStoreKey, ModuleUnread>()
    val userModuleUnreads = Store<TeamStoreKey, ModuleUnread>()
    val chanLastUpdates = Store<TeamStoreKey, Instant>()
    val userLastUpdates = Store<TeamStoreKey, Instant>()

    private val stores = listOf(
        chanUnreads, userUnreads, chanModuleUnreads, userModuleUnreads, chanLastUpdates, userLastUpdates
    )

    override fun evict(teamSlug: String) {
        stores.forEach { it.removeTeam(teamSlug) }
    }

    override fun putSession(teamSlug: String, session: Session) {
        chanUnreads.putAll(session.unreads.chans.mapKeys { TeamStoreKey(teamSlug, it.key) })
        userUnreads.putAll(session.unreads.users.mapKeys { TeamStoreKey(teamSlug, it.key) })
    }

    override fun clear() {
        stores.forEach { it.clearAll() }
    }

    /**
     * The conversation was read: its entry starts again from nothing unread, and a chan entry is
     * no longer archived.
     */
    fun refreshUnread(teamSlug: String, trackType: TrackType, conversationSlug: String) {
        val key = TeamStoreKey(teamSlug, conversationSlug)
        when (trackType) {
            TrackType.CHAN -> chanUnreads[key] = ChatChanUnread()
            TrackType.USER -> userUnreads[key] = ChatUserUnread()
        }
    }

    /**
     * The conversation of [key] was read ([refreshUnread]); a chan's unread is a chan track's, any
     * other chat's a user track's, as TrackMarkAsRead picks the track.
     */
    fun markAsRead(key: MessageStoreKey) =
        refreshUnread(key.team, if (key.type == ChatType.CHAN) TrackType.CHAN else TrackType.USER, key.slug)

    /** A null time leaves the stored one. */
    fun updateLastUpdate(teamSlug: String, trackType: TrackType, conversationSlug: String, lastUpdate: Instant?) {
        if (lastUpdate == null) return
        val key = TeamStoreKey(teamSlug, conversationSlug)
        when (trackType) {
            TrackType.CHAN -> chanLastUpdates[key] = lastUpdate
            TrackType.USER -> userLastUpdates[key] = lastUpdate
        }
    }

    fun removeUnread(key: TeamStoreKey, trackType: TrackType) {
        when (trackType) {
            TrackType.CHAN -> chanUnreads.remove(key)
            TrackType.USER -> userUnreads.remove(key)
        }
    }
}
