package fr.syvator.app.team.flows

import app.datasource2.ChanStore
import app.datasource2.TeamSessionStore
import app.datasource2.UnreadStore
import app.store.Store
import fr.syvator.app.domain.entities.ChatChanUnread
import fr.syvator.app.domain.entities.ChatUserUnread
import fr.syvator.app.domain.entities.Unread
import fr.syvator.app.store.TeamStoreKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

/** A team's unread badge counts its own conversations only. */
class TeamUnreadTest {
    @Test
    fun teamUnreadSkipsOtherTeamsOwnConversationAndUnknownChans() = runBlocking {
        val userSlugs = Store<String, String>()
        userSlugs["t1"] = "me"
        val sessions = TeamSessionStore(CoroutineScope(Dispatchers.Unconfined), Store(), Store(), Store(), userSlugs)
        val unreads = UnreadStore()
        unreads.userUnreads[TeamStoreKey("t1", "ann")] = ChatUserUnread(primary = 2, secondary = 1)
        unreads.userUnreads[TeamStoreKey("t1", "me")] = ChatUserUnread(primary = 5)
        unreads.userUnreads[TeamStoreKey("t2", "bob")] = ChatUserUnread(primary = 7)
        unreads.chanUnreads[TeamStoreKey("t1", "not-loaded")] = ChatChanUnread(primary = 3)

        val unread = unreadChannelsFlow(ChanStore(), sessions, unreads, "t1").first()

        assertEquals(Unread(2, 1), unread)
    }
}
