/*
 * Checks one round trip between two activities under Robolectric, with "ann" signed in. The main
 * activity starts the search home for result, and the test builds SearchHomeActivity from the
 * intent it started. Clicking the chan entry finishes the search. Its result is handed back to the
 * main activity, whose navigation must land on the chans home for "shared".
 */
package fr.syvator.app.ui.search

import androidx.compose.ui.semantics.SemanticsActions
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import app.testing.nodes
import app.testing.texts
import fr.syvator.app.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubs.backend.Backend

/**
 * The search home's menu (SearchHomeRoute, its click SearchHomeResultAction), signed in as the
 * seed's "ann": opened from the main activity for the team, its chan entry answers the team's chans
 * home, which the main activity opens.
 */
@RunWith(RobolectricTestRunner::class)
class SearchHomeMenuTest {
    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = StandInBackend.start()
        StandInBackend.signIn(backend, "ann")
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    @Test
    fun theChanEntryOpensTheTeamsChansHome() {
        val main = launchSignedIn()
        // Launching with "shared" starts an activity for result, and the shadow records that
        // intent so the search screen can be built from it.
        main.permissionLauncher.launch("shared")
        val started = shadowOf(main).nextStartedActivityForResult
        val search = Robolectric.buildActivity(SearchHomeActivity::class.java, started.intent).setup().get()
        val entry = { nodes(search).firstOrNull { "Home item chan" in it.texts() && SemanticsActions.OnClick in it.config } }
        waitUntil("the menu's chan entry") { entry() != null }
        entry()!!.config[SemanticsActions.OnClick].action!!.invoke()
        waitUntil("the search's answer") { search.isFinishing }
        val answer = shadowOf(search)
        // The search's result code and intent are passed to the main activity by hand through the
        // shadow's receiveResult.
        shadowOf(main).receiveResult(started.intent, answer.resultCode, answer.resultIntent)
        // The answer counts as handled once the main activity's current destination is the chans
        // home and its "team" argument is "shared".
        waitUntil("the chans home") { main.navController.currentDestination?.id == R.id.chan_home_fragment }
        assertEquals("shared", main.navController.currentBackStackEntry?.arguments?.getString("team"))
    }
}
