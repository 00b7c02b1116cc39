package app.networking

import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.testing.FakeAndroidKeyStore
import app.testing.StubBackendSignedin.Companion.waitUntil
import app.testing.WebSocketStubVisio
import fr.syvator.app.PandaLabApp
import fr.syvator.app.R
import fr.syvator.app.domain.entities.Team
import fr.syvator.app.domain.websocket.TeamWebSocketState
import fr.syvator.app.navigation.ChatType
import fr.syvator.app.store.MessageStoreKey
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Realtime sync of a team: the session repository opens the team's socket (a local WebSocket stub
 * here), authenticates, and relays the server's events in event-id order into the app's stores.
 */
@RunWith(RobolectricTestRunner::class)
class TeamWebSocketManagerTest {

    private lateinit var ws: WebSocketStubVisio
    private lateinit var component: AppComponent2
    private val chan = MessageStoreKey("cardio", ChatType.CHAN, "c1")

    @Before
    fun start() {
        FakeAndroidKeyStore.install()
        AppComponent2.plainDatabase = true
        component = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2
        ws = WebSocketStubVisio()
    }

    @After
    fun stop() {
        component.sessionRepository.get().teamSessions["cardio"]?.disconnect()
        ws.close()
    }

    /** The team as the account lists it, its socket on the stub (plain ws: the stub has no TLS). */
    private fun team(port: Int) = object : Team {
        override val api = "http://127.0.0.1:$port/cardio/api/"
        override val apiHttpUrl: HttpUrl get() = api.toHttpUrl()
        override val host = "127.0.0.1:$port"
        override val name = "Cardio"
        override val public = false
        override val slug = "cardio"
        override val ws = "ws://127.0.0.1:$port/cardio/events/"
    }

    private fun message(eventId: Int, id: String, minute: Int) =
        """{"type":"message","id":$eventId,"data":{"_id":"$id","message":"hello","sender":"u2","chan":"c1",""" +
            """"date":"2026-12-18T02:${minute.toString().padStart(2, '0')}:00Z"}}"""

    /** Opens the team's session as a team sign-in does and answers its auth: the next event is 5. */
    private fun signedInTeam() {
        component.sessionRepository.get().replaceTeamSession(team(ws.port))
        val auth = ws.await { "\"type\":\"auth\"" in it }
        assertTrue(auth, "\"pingPong\":true" in auth)
        ws.send("""{"type":"auth","id":null,"data":{"pingSessionId":"s1","nextEventId":5,"pingPongTimeout":120000}}""")
        // Once synced, the manager asks for the presence of the team's users.
        ws.await { "\"type\":\"watch-users\"" in it }
    }

    /** The chan's stored message ids once [count] are there. */
    private fun storedIds(count: Int): List<String> {
        val ids = { component.messageStore.get().find(chan)?.messages.orEmpty().map { it.id } }
        waitUntil("$count messages") { ids().size >= count }
        return ids()
    }

    @Test
    fun aTeamMessageFrameReachesTheChansMessages() {
        signedInTeam()
        ws.send(message(5, "m5", 1))
        assertEquals(listOf("m5"), storedIds(1))
        val stored = component.messageStore.get().find(chan)!!.messages.single()
        assertEquals("m5", stored.id)
        assertEquals("hello", stored.message?.message)
    }

    /**
     * An old event is dropped; an event past the expected id is held back and a ping asks from the
     * expected id; the pong's events then come in order, and the count goes on after them.
     */
    @Test
    fun missedEventsAreAskedForByPingAndReplayedFromThePong() {
        signedInTeam()
        ws.send(message(4, "old", 0))
        ws.send(message(7, "m7", 7))
        val ping = ws.await { "\"type\":\"ping\"" in it }
        assertTrue(ping, "\"id\":5" in ping)
        ws.send("""{"type":"pong","id":null,"data":[${message(4, "old", 0)},${message(5, "m5", 5)},${message(6, "m6", 6)}]}""")
        ws.send(message(7, "m7", 7))
        assertEquals(listOf("m5", "m6", "m7"), storedIds(3))
    }

    /** A pong that still misses an event drops the session: the socket is opened and authenticated anew. */
    @Test
    fun aPongWithAGapReconnects() {
        signedInTeam()
        ws.send(message(6, "m6", 6))
        ws.await { "\"type\":\"ping\"" in it }
        ws.send("""{"type":"pong","id":null,"data":[${message(6, "m6", 6)}]}""")
        ws.await { "\"type\":\"auth\"" in it }
        assertEquals(2, ws.connections.get())
        assertEquals(null, component.messageStore.get().find(chan))
    }

    /** An error frame before the auth: a 401 shows the socket signed out with the server's words, any other code keeps it syncing. */
    @Test
    fun onlyA401ErrorMarksTheTeamSignedOut() {
        val states = component.teamWsStateStore.get()
        component.sessionRepository.get().replaceTeamSession(team(ws.port))
        ws.await { "\"type\":\"auth\"" in it }
        ws.send("""{"type":"error","id":null,"data":{"code":500,"message":"Busy","name":"Server"}}""")
        val syncing = TeamWebSocketState(true, ApplicationProvider.getApplicationContext<PandaLabApp>().getString(R.string.web_socket_sync))
        waitUntil { states.get("cardio") == syncing }
        ws.send("""{"type":"error","id":null,"data":{"code":401,"message":"Token expired","name":"Unauthorized"}}""")
        waitUntil { states.get("cardio") == TeamWebSocketState(false, "Token expired") }
    }
}
