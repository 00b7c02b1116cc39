package app.repository

import android.webkit.CookieManager
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.PandaLabApp
import fr.syvator.app.crypto.SecuritySecret
import fr.syvator.app.store.TeamStoreKey
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import okhttp3.Cookie
import okhttp3.HttpUrl.Companion.toHttpUrl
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
import stubs.backend.Backend
import stubs.backend.State

/**
 * The rules of the session sync's team load (SessionRepository.syncAuth / refreshTeamAuth) as the
 * app's component builds them, against the stand-in backend with the seed's `ann` signed in (teams
 * cardio and shared): a team whose session is refused keeps only its error and is the one retried;
 * a sync that brings no account leaves nothing of the earlier one; an account with a PIN is locked
 * at the start.
 */
@RunWith(RobolectricTestRunner::class)
class SessionSyncRulesTest {

    private lateinit var backend: Backend
    private lateinit var session: State.Session
    private val component get() = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2
    private val sessions get() = component.sessionRepository.get()

    @Before
    fun start() {
        backend = StandInBackend.start()
        session = StandInBackend.signIn(backend, "ann")
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    /** The backend's calls as "METHOD /path". */
    private fun calls() = backend.state.calls.map { it.split(' ').take(2).joinToString(" ") }

    @Test
    fun aRefusedTeamSessionKeepsItsErrorAndIsTheOneRetried() {
        // cardio made ann's member inactive: her account still lists the team, whose session refuses her.
        val member = synchronized(backend.state) {
            backend.state.teams.getValue("cardio").users.getValue("ann-lee").also { it.fields["status"] = "40-inactive" }
        }
        run { sessions.syncAuth() }

        val states = component.teamSessionStore.get().teamAuthStates
        assertTrue(states["cardio"] is Outcome.OutcomeError)
        assertTrue(states["shared"] is Outcome.OutcomeSuccess)
        // Only the loaded team gets its services, its socket and its members.
        assertNull(component.teamApiStore.get()["cardio"])
        assertNotNull(component.teamApiStore.get()["shared"])
        assertEquals(setOf("shared"), sessions.teamSessions.keys)
        assertNotNull(component.userStore.get().userStore[TeamStoreKey("shared", "bob-ray")])
        // Both teams stay the account's.
        assertEquals(setOf("cardio", "shared"), component.teamRegistry.get().teamSlugs().toSet())

        // A loaded team is not asked again; the refused one is, and loads once ann is active there again.
        synchronized(backend.state) { member.fields["status"] = "10-active" }
        run { sessions.refreshTeamAuth("shared") }
        run { sessions.refreshTeamAuth("cardio") }
        assertEquals(listOf("GET /cardio/api/auth/", "GET /shared/api/auth/", "GET /cardio/api/auth/"),
            calls().filter { it.endsWith("/api/auth/") })
        assertTrue(states["cardio"] is Outcome.OutcomeSuccess)
        assertNotNull(component.teamApiStore.get()["cardio"])
        assertEquals(setOf("cardio", "shared"), sessions.teamSessions.keys)
        assertNotNull(component.userStore.get().userStore[TeamStoreKey("cardio", "carl-moss")])
    }

    @Test
    fun aSyncWithNoAccountLeavesNothingOfTheEarlierOne() {
        run { sessions.syncAuth() }
        assertEquals("ann", component.accountDataSource.get().currentAccount()?.slug)
        assertNotNull(component.teamApiStore.get()["cardio"])

        // The session is revoked (from another device): the next sync brings no account.
        synchronized(backend.state) { backend.state.sessions.remove(session.apiKey) }
        run { sessions.syncAuth() }
        assertNull(component.accountDataSource.get().currentAccount())
        assertNull(component.teamApiStore.get()["cardio"])
        assertTrue(sessions.teamSessions.isEmpty())
        assertTrue(component.teamRegistry.get().teamSlugs().isEmpty())
        assertNull(component.teamSessionStore.get().teamAuthStates["cardio"])
        assertNull(component.userStore.get().userStore[TeamStoreKey("cardio", "carl-moss")])
    }

    /**
     * Auto-login of an account with a PIN, at a start (no time in the background, one session): the
     * sync locks the account's session first and syncs again, and the locked session comes back for
     * the lock screen; no team is loaded.
     */
    @Test
    fun anAccountWithAPinIsLockedAtTheStartAndItsLockedSessionShown() {
        synchronized(backend.state) { backend.state.accounts.getValue("ann").pinCode = "1234" }
        component.secretStore.get().update {
            it.copy(lastAccount = "ann", entries = mapOf("ann" to SecuritySecret.SecuritySecretEntry(pinCode = "1234")))
        }
        run { sessions.syncAuth() }

        assertEquals(listOf("POST /session/auth/sync/", "PUT /session/auth/detail/ann/lock/", "POST /session/auth/sync/"),
            calls().filter { "/session/" in it })
        assertTrue(session.locked)
        assertTrue(component.teamSessionStore.get().lockScreenVisible.value)
        assertEquals(listOf("ann"), component.lockedSessionDataSource.get().lockedSessions.value.map { it.slug })
        assertNull(component.accountDataSource.get().currentAccount())
        assertTrue(calls().none { it.endsWith("/api/auth/") })
    }

    /** A cookie that a response sets is copied into the web view beside the cookies the web view already holds. */
    @Test
    fun aResponsesCookieLeavesTheWebViewsOwnCookies() {
        CookieManager.getInstance().setCookie(backend.baseUrl, "page=1")
        val url = backend.baseUrl.toHttpUrl()
        component.cookieJar.get().saveFromResponse(url, listOfNotNull(Cookie.parse(url, "theme=dark; Path=/")))
        val cookies = CookieManager.getInstance().getCookie(backend.baseUrl).orEmpty()
        assertTrue(cookies, "page=1" in cookies)
    }

    /** Runs [block] off the main thread while the main looper (where the app posts) turns. */
    private fun <T> run(block: suspend () -> T): T {
        val call = CoroutineScope(Dispatchers.IO).async { block() }
        waitUntil("the call") { call.isCompleted }
        @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
        return call.getCompleted()
    }
}
