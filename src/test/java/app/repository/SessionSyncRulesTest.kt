package app.repository

import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.testing.StubBackendSignedin
import app.testing.StubBackendSignedin.Companion.sessionJson
import app.testing.StubBackendSignedin.Companion.userJson
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.PandaLabApp
import fr.syvator.app.crypto.SecuritySecret
import fr.syvator.app.store.TeamStoreKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import results.Outcome

/**
 * The rules of the session sync's team load (SessionRepository.syncAuth / refreshTeamAuth) as the
 * app's component builds them, against teams served over HTTPS by a local stub: a team whose
 * session is refused keeps only its error and is the one retried; a sync that brings no account
 * leaves nothing of the earlier one; an account with a PIN is locked at the start.
 */
@RunWith(RobolectricTestRunner::class)
class SessionSyncRulesTest {

    @Volatile private var sync = ""
    @Volatile private var t1Status = 401
    private val backend = StubBackendSignedin { call ->
        when (call) {
            "POST /session/auth/sync/" -> 200 to sync
            "GET /t1/api/auth/" -> t1Status to if (t1Status == 200) sessionJson(userJson("a1")) else
                """{"error":{"type":"Unauthorized","message":"Refused","name":"AuthError"}}"""
            "GET /t2/api/auth/" -> 200 to sessionJson(userJson("b2"))
            "PUT /session/auth/detail/acc1/lock/" -> { sync = LOCKED; 200 to "" }
            else -> 404 to ""
        }
    }
    private val component get() = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2
    private val sessions get() = component.sessionRepository.get()

    @Before
    fun start() {
        backend.start()
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun aRefusedTeamSessionKeepsItsErrorAndIsTheOneRetried() {
        sync = backend.syncJson("t1", "t2")
        run { sessions.syncAuth() }

        val states = component.teamSessionStore.get().teamAuthStates
        assertTrue(states["t1"] is Outcome.OutcomeError)
        assertTrue(states["t2"] is Outcome.OutcomeSuccess)
        // Only the loaded team gets its services, its socket and its members.
        assertNull(component.teamApiStore.get()["t1"])
        assertNotNull(component.teamApiStore.get()["t2"])
        assertEquals(setOf("t2"), sessions.teamSessions.keys)
        assertNotNull(component.userStore.get().userStore[TeamStoreKey("t2", "b2")])
        // Both teams stay the account's.
        assertEquals(setOf("t1", "t2"), component.teamRegistry.get().teamSlugs().toSet())

        // A loaded team is not asked again; the refused one is, and loads once accepted.
        t1Status = 200
        run { sessions.refreshTeamAuth("t2") }
        run { sessions.refreshTeamAuth("t1") }
        assertEquals(listOf("GET /t1/api/auth/", "GET /t2/api/auth/", "GET /t1/api/auth/"),
            backend.calls.filter { it.endsWith("/api/auth/") })
        assertTrue(states["t1"] is Outcome.OutcomeSuccess)
        assertNotNull(component.teamApiStore.get()["t1"])
        assertEquals(setOf("t1", "t2"), sessions.teamSessions.keys)
        assertNotNull(component.userStore.get().userStore[TeamStoreKey("t1", "a1")])
    }

    @Test
    fun aSyncWithNoAccountLeavesNothingOfTheEarlierOne() {
        t1Status = 200
        sync = backend.syncJson("t1")
        run { sessions.syncAuth() }
        assertEquals("acc1", component.accountDataSource.get().currentAccount()?.slug)
        assertNotNull(component.teamApiStore.get()["t1"])

        sync = """{"account":null,"announcements":[],"certifications":{"teams":[]},"externalAuth":null,
            |"ssoProviders":[],"lockedSessions":[],"wsUrl":""}""".trimMargin()
        run { sessions.syncAuth() }
        assertNull(component.accountDataSource.get().currentAccount())
        assertNull(component.teamApiStore.get()["t1"])
        assertTrue(sessions.teamSessions.isEmpty())
        assertTrue(component.teamRegistry.get().teamSlugs().isEmpty())
        assertNull(component.teamSessionStore.get().teamAuthStates["t1"])
        assertNull(component.userStore.get().userStore[TeamStoreKey("t1", "a1")])
    }

    /**
     * Auto-login of an account with a PIN, at a start (no time in the background, one session): the
     * sync locks the account's session first and syncs again, and the locked session comes back for
     * the lock screen; no team is loaded.
     */
    @Test
    fun anAccountWithAPinIsLockedAtTheStartAndItsLockedSessionShown() {
        component.secretStore.get().update {
            it.copy(lastAccount = "acc1", entries = mapOf("acc1" to SecuritySecret.SecuritySecretEntry(pinCode = "1234")))
        }
        sync = backend.syncJson("t1")
        run { sessions.syncAuth() }

        assertEquals(listOf("POST /session/auth/sync/", "PUT /session/auth/detail/acc1/lock/", "POST /session/auth/sync/"),
            backend.calls.filter { "/session/" in it })
        assertTrue(component.teamSessionStore.get().lockScreenVisible.value)
        assertEquals(listOf("acc1"), component.lockedSessionDataSource.get().lockedSessions.value.map { it.slug })
        assertNull(component.accountDataSource.get().currentAccount())
        assertTrue(backend.calls.none { it.endsWith("/api/auth/") })
    }

    private companion object {
        val LOCKED = """{"account":null,"announcements":[],"certifications":{"teams":[]},"externalAuth":null,
            |"ssoProviders":[],"lockedSessions":[{"firstname":"Jane","lastname":"Doe","slug":"acc1",
            |"teams":[{"slug":"t1","teamName":"Team t1"}]}],"wsUrl":""}""".trimMargin()
    }

    /** Runs [block] off the main thread while the main looper (where the app posts) turns. */
    private fun <T> run(block: suspend () -> T): T {
        val call = CoroutineScope(Dispatchers.IO).async { block() }
        waitUntil("the call") { call.isCompleted }
        @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
        return call.getCompleted()
    }
}
