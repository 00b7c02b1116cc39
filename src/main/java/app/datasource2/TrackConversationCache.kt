package app.datasource2

import app.store.Store
import app.store.removeTeam
import fr.syvator.app.domain.entities.Session
import fr.syvator.app.domain.entities.TrackConversation
import fr.syvator.app.store.TeamStoreKey

/**
 * The read tracks of conversations: chan tracks by chan slug, user tracks by the other user (one
 * track a key, as the socket updates them), and the track lists the track API loads for a chan or a
 * user chat ([conversations], [userConversations]).
 */
class TrackConversationCache : SessionCache {
    val chanTracks = Store<TeamStoreKey, TrackConversation>()
    val userTracks = Store<TeamStoreKey, TrackConversation>()
    val conversations = Store<TeamStoreKey, List<TrackConversation>>()
    val userConversations = Store<TeamStoreKey, List<TrackConversation>>()

    override fun evict(teamSlug: String) {
        chanTracks.removeTeam(teamSlug)
        userTracks.removeTeam(teamSlug)
        conversations.removeTeam(teamSlug)
        userConversations.removeTeam(teamSlug)
    }

    override fun putSession(teamSlug: String, session: Session) = Unit

    override fun clear() {
        chanTracks.clearAll()
        userTracks.clearAll()
        conversations.clearAll()
        userConversations.clearAll()
    }
}
