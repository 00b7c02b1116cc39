package fr.syvator.app.ui

import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.navigation2.Destination
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.PandaLabApp
import fr.syvator.app.navigation.ChatType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import fr.syvator.app.store.TeamStoreKey
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend
import stubs.backend.State

/**
 * The start with a signed-in account (a session of the seed's account "ann" in the stand-in
 * backend, its cookie in the app's jar): the manifest's Application and launcher activity sync the
 * session (the account comes back with its teams), load a team's session from the team's host and
 * open the team: with no last conversation, the chat with the team's secretary.
 */
@RunWith(RobolectricTestRunner::class)
class SignedInStartTest {

    private lateinit var backend: Backend
    private val component get() = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2

    @Before
    fun start() {
        backend = StandInBackend.start()
        StandInBackend.signIn(backend, "ann")
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    @Test
    fun aSignedInStartSyncsLoadsTheTeamsSessionAndOpensTheTeam() {
        val activity = launchSignedIn()

        val args = activity.navController.currentBackStackEntry!!.arguments!!
        val team = backend.state.teams.getValue(args.getString("team")!!)
        assertEquals(team.users.values.single { it.fields["isSecretary"] == true }.slug, args.getString("slug"))
        val calls = backend.state.calls.map { it.substringBefore(" {") }
        // The side bar (the drawer's pane) asks for the service's health as it starts, beside the start's calls.
        assertEquals("POST /session/auth/sync/", calls.first { it != "GET /api/health/check/" })
        assertTrue(calls.contains("GET /${team.slug}/api/auth/"))
        assertEquals("ann", component.accountDataSource.get().currentAccount()?.slug)
        assertNotNull(component.teamApiStore.get()[team.slug])
    }

    /** What another account of a shared team changes reaches the app through the team's socket. */
    @Test
    fun anotherAccountsChangeReachesTheAppThroughTheTeamSocket() {
        launchSignedIn()
        waitUntil("the shared team's socket") { backend.sockets.connected("shared", "ann") }
        val bob = synchronized(backend.state) { backend.state.newSession(backend.state.accounts.getValue("bob"), "Phone") }
        val answer = OkHttpClient.Builder().build().newCall(
            Request.Builder().url("${backend.baseUrl}shared/api/user/detail/bob-ray/")
                .header("Cookie", "${State.COOKIE}=${bob.apiKey}")
                .patch("""{"firstname":"Robert"}""".toRequestBody("application/json".toMediaType())).build()
        ).execute()
        assertEquals(200, answer.code)
        waitUntil("the update") { component.userStore.get().userStore.get(TeamStoreKey("shared", "bob-ray"))?.firstname == "Robert" }
    }

    /** A team's badge counts the other members' messages that ann has not read, until she reads their conversation. */
    @Test
    fun aTeamsBadgeCountsTheMessagesNotReadYet() {
        launchSignedIn()
        val teams = component.mainRepository.get().aggregatedTeamsFlow
        val badge = { teams.value.firstOrNull { it.slug == "shared" }?.unread?.primary }
        // The start read the secretary's chat; bob's two messages in "general" are left.
        waitUntil("the shared team's badge") { badge() == 2 }
        component.router.get().navigateTo(Destination.Chat("shared", ChatType.CHAN, "general", null))
        waitUntil("the chan read") { badge() == 0 }
    }
}
