/*
 * Checks rules of the shared stores, each test on a fresh instance. The tests cover removing a
 * team's keys and nulling their flows, resetting and dropping unread counts, and delivery on the
 * search invalidation bus. They also cover the profession category slug, account updates,
 * observation messages needing an open session, per-team value flows and updates to null.
 */
package app.datasource2

import app.storage.Destination
import app.storage.SearchListInvalidationBus
import app.store.Store
import app.store.removeTeam
import app.store.observeTeamValues
import fr.syvator.app.domain.entities.Account
import fr.syvator.app.domain.entities.ChatChanUnread
import fr.syvator.app.domain.entities.GlobalPreferences
import fr.syvator.app.domain.websocket.BalancerWsMessageToReceive.UpdateAccount.AccountUpdate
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
import app.action.ObservationFormGroupAction
import fr.syvator.app.domain.entities.patient.ObservationMessage
import fr.syvator.app.domain.entities.patient.ObservationSession
import fr.syvator.app.domain.entities.patient.PatientObsModule
import fr.syvator.app.datasource.CategoryAdapter

class StoresRulesTest {

    @Test
    fun removeTeamDropsOnlyThatTeamAndNullsItsFlows() {
        val store = Store<TeamStoreKey, String>()
        val gone = TeamStoreKey("a", "x")
        val kept = TeamStoreKey("b", "x")
        // The flow is taken before any value is set, and removeTeam must still null it.
        val goneFlow = store.getStateFlow(gone)
        store[gone] = "1"
        store[kept] = "2"

        // Only keys whose team is "a" go; the key of team "b" with the same second part stays.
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

        // refreshUnread finds the entry from the team and chan slugs and replaces it with a
        // default ChatChanUnread, so the count of 3, the conversation and the archived flag are
        // all reset.
        unreads.refreshUnread("t", TrackType.CHAN, "chan")
        assertEquals(ChatChanUnread(), unreads.chanUnreads[key])

        unreads.removeUnread(key, TrackType.CHAN)
        assertNull(unreads.chanUnreads[key])
    }

    @Test
    fun invalidationBusDeliversEmittedDestination() = runBlocking {
        val bus = SearchListInvalidationBus()
        // UNDISPATCHED runs the coroutine up to its suspension in first(), so the collector is
        // subscribed before emit runs.
        val received = async(start = CoroutineStart.UNDISPATCHED) { bus.events.first() }
        bus.emit(Destination.Users)
        assertEquals(Destination.Users, withTimeout(5_000) { received.await() })
    }

    @Test
    fun professionCategoryIdIsTheSlugOfItsName() {
        // The slug lower-cases the name, drops accents and turns each run of spaces and slashes
        // into one dash; toJson gives the name back unchanged, double space included.
        val category = CategoryAdapter.fromJson("Médecine  générale / Soins")
        assertEquals("medecine-generale-soins", category.slug)
        assertEquals("Médecine  générale / Soins", CategoryAdapter.toJson(category))
    }

    @Test
    fun accountUpdateAppliesOnlyToTheHeldAccountAndKeepsItsLocationWhenMissing() {
        val location = Account.Location("Lyon", false, "69000", null, false, true)
        val held = Account(
            "me", "Doe", "Jane", null, emptyList(), emptyList(), emptyList(), emptyList(), null,
            GlobalPreferences(emptyList()), null, null, null, null, emptyList(), null, location, null, null
        )
        fun update(slug: String) = AccountUpdate(
            slug, "Roe", "Jo", emptyList(), listOf("jo@x.fr"), emptyList(), emptyList(), null,
            GlobalPreferences(emptyList()), null, null, null, emptyList()
        )
        val holder = AccountStateHolder()
        holder.applyUpdate(held)

        // An update for another slug leaves the held account unchanged.
        holder.applyUpdate(update("other"))
        assertEquals("Doe", holder.currentAccount()?.lastname)

        // The matching update replaces the names and trusted emails; it carries no location, so
        // the held one is kept.
        holder.applyUpdate(update("me"))
        assertEquals("Roe", holder.currentAccount()?.lastname)
        assertEquals(listOf("jo@x.fr"), holder.currentAccount()?.trustedEmails)
        assertEquals(location, holder.currentAccount()?.location)
    }

    @Test
    fun newObservationGoesIntoTheTeamsOpenSessionOnly() {
        val stores = TeamStores()
        fun obs(id: String) = ObservationMessage(id, false, "me", "text", null)
        // With no session open for t1, the new message is dropped and no session appears.
        stores.observations.dispatch("t1", ObservationFormGroupAction.NewMessage(obs("lost")))
        assertNull(stores.observations.observeSession("t1").value)

        stores.setObservationSession("t1", ObservationSession(module = PatientObsModule.values().first()))
        stores.observations.dispatch("t1", ObservationFormGroupAction.NewMessage(obs("m1")))
        assertEquals(listOf("m1"), stores.observations.observeSession("t1").value!!.messages.map { it.id })

        // Evicting the team drops its session along with its messages.
        stores.evict("t1")
        assertNull(stores.observations.observeSession("t1").value)
    }

    @Test
    fun teamValuesFlowHoldsOnlyThatTeamsValuesAndSeesRemovals() = runBlocking {
        val store = Store<TeamStoreKey, String>()
        store[TeamStoreKey("t1", "a")] = "A"
        store[TeamStoreKey("t2", "b")] = "B"
        // Only values under team t1 are listed; removing its one key gives an empty list on the
        // next read.
        assertEquals(listOf("A"), observeTeamValues(store, "t1").first())
        store.remove(TeamStoreKey("t1", "a"))
        assertEquals(emptyList<String>(), observeTeamValues(store, "t1").first())
    }

    @Test
    fun anUpdateToNullClearsTheStoredValue() {
        val store = Store<String, String>()
        store["a"] = "1"
        store["b"] = "2"
        // Both update and updateAndGet remove the key when the function returns null, so the
        // values flow ends empty.
        store.update("a") { null }
        store.updateAndGet("b") { null }
        assertNull(store["a"])
        assertNull(store["b"])
        assertEquals(emptyMap<String, String>(), store.readOnlyValuesFlow.value)
    }
}
