/*
 * Checks TeamSettingsLocationViewModel's postal-code search for "cardio" once "ann" is signed in
 * and the auth sync has loaded the team's session. Setting searchQuery to "750" must post a city
 * search to the backend and expose three LocationItems in order, with "Paris" under two codes and
 * "Paris Louvre" sharing 75001. uiState is collected on the main dispatcher for the whole test,
 * and the main looper is advanced by hand so the typing pause can elapse.
 */
package fr.syvator.app.ui.team.location

import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.text.input.TextFieldValue
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.testing.StandInBackend
import app.ui.nav.LocationItem
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.PandaLabApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The practice location, against the stand-in backend with "ann" signed in: the typed postal code
 * is looked up in the team's city list (each city once, with its postal code).
 */
@RunWith(RobolectricTestRunner::class)
class TeamSettingsLocationViewModelTest {

    private lateinit var backend: Backend
    private val component get() = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2

    @Before
    fun start() {
        backend = StandInBackend.start()
        StandInBackend.signInSynced(backend, "ann")
        runBlocking { component.sessionRepository.get().syncAuth() }
        // The view model is built only after this, so it finds the team's session config.
        waitUntil("the team's session") { component.teamSessionStore.get().getConfig("cardio") != null }
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    @Test
    fun theTypedCodeFindsTheTeamsCities() {
        val viewModel = StandInBackend.viewModel(TeamSettingsLocationViewModel::class.java, mapOf("team" to "cardio", "isModal" to true))
        // Keeps uiState collected while the test runs; it is cancelled at the end so it does not
        // outlive the test.
        val collecting = CoroutineScope(Dispatchers.Main).launch { viewModel.uiState.collect {} }
        // Runs pending main-looper work so the collection has started before the query is set.
        ShadowLooper.idleMainLooper()

        viewModel.searchQuery.value = TextFieldValue("750")
        // The search waits for the typing to pause (250 ms of the main looper's clock).
        waitUntil("the cities") {
            // Pushes the write to searchQuery to snapshot observers, since no composition applies
            // it.
            Snapshot.sendApplyNotifications()
            // Each poll moves the clock 50 ms, so the 250 ms pause is covered after about five
            // polls.
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            viewModel.uiState.value.location == listOf(LocationItem("Paris", "75001"), LocationItem("Paris Louvre", "75001"), LocationItem("Paris", "75015"))
        }
        // The backend records each call as method, path and JSON body; this checks the query that
        // was sent.
        assertTrue(backend.state.calls.contains("""POST /cardio/api/city/search/ {"query":"750"}"""))

        collecting.cancel()
    }
}
