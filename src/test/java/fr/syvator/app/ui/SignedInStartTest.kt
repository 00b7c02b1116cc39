package fr.syvator.app.ui

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.testing.ComposeMainDispatcher
import app.testing.StubBackendSignedin
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.sessionJson
import app.testing.StubBackendSignedin.Companion.userJson
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.PandaLabApp
import fr.syvator.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The start with a signed-in account: the manifest's Application and launcher activity sync the
 * session (the account comes back with one team), load the team's session from the team's host and
 * open the team: with no last conversation, the chat with the team's secretary. The messaging token
 * fetch that follows fails offline (placeholder Firebase options) and changes nothing.
 */
@RunWith(RobolectricTestRunner::class)
class SignedInStartTest {

    private val backend = StubBackendSignedin { call ->
        when (call) {
            "POST /session/auth/sync/" -> 200 to syncJson
            "GET /t1/api/auth/" -> 200 to sessionJson(userJson("sec", ""","isSecretary":true,"rights":["member"]"""))
            else -> 404 to ""
        }
    }
    private lateinit var syncJson: String

    @Before
    fun start() {
        backend.start()
        syncJson = backend.syncJson("t1")
        ComposeMainDispatcher.reset()
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun aSignedInStartSyncsLoadsTheTeamsSessionAndOpensTheTeam() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val activity = launchSignedIn()

        val args = activity.navController.currentBackStackEntry!!.arguments!!
        assertEquals("t1", args.getString("team"))
        assertEquals("sec", args.getString("slug"))
        assertEquals(listOf("POST /session/auth/sync/", "GET /t1/api/auth/"), backend.calls.filter { "auth" in it })
        val component = (app as PandaLabApp).generatedComponent() as AppComponent2
        assertEquals("acc1", component.accountDataSource.get().currentAccount()?.slug)
        assertNotNull(component.teamApiStore.get()["t1"])
    }
}
