package app.datasource2

import app.storage.Destination
import app.storage.SearchListInvalidationBus
import app.store.Store
import app.store.removeTeam
import fr.syvator.app.domain.entities.ChatChanUnread
import fr.syvator.app.domain.entities.TrackType
import fr.syvator.app.store.TeamStoreKey
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import fr.syvator.app.datasource.CategoryAdapter

class StoresRulesTest {

    @Test
    fun removeTeamDropsOnlyThatTeamAndNullsItsFlows() {
        val store = Store<TeamStoreKey, String>()
        val gone = TeamStoreKey("a", "x")
        val kept = TeamStoreKey("b", "x")
        val goneFlow = store.getStateFlow(gone)
        store[gone] = "1"
        store[kept] = "2"

        store.removeTeam("a")

        assertNull(store[gone])
        assertNull(goneFlow.value)
        assertEquals("2", store[kept])
    }

    @Test
    fun refreshUnreadResetsCountsAndUnarchivesAndRemoveUnreadDrops() {
        val unreads = UnreadStore()
        val key = TeamStoreKey("t", "chan")
        unreads.chanUnreads[key] = ChatChanUnread(primary = 3, conversation = "c", isArchived = true)

        unreads.refreshUnread("t", TrackType.CHAN, "chan")
        assertEquals(ChatChanUnread(), unreads.chanUnreads[key])

        unreads.removeUnread(key, TrackType.CHAN)
        assertNull(unreads.chanUnreads[key])
    }

    @Test
    fun invalidationBusDeliversEmittedDestination() = runBlocking {
        val bus = SearchListInvalidationBus()
        val received = async(start = CoroutineStart.UNDISPATCHED) { bus.events.first() }
        bus.emit(Destination.Users)
        assertEquals(Destination.Users, withTimeout(5_000) { received.await() })
    }

    @Test
    fun professionCategoryIdIsTheSlugOfItsName() {
        val category = CategoryAdapter.fromJson("Médecine  générale / Soins")
        assertEquals("medecine-generale-soins", category.slug)
        assertEquals("Médecine  générale / Soins", CategoryAdapter.toJson(category))
    }

}
