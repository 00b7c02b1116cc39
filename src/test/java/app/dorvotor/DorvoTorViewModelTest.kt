package app.dorvotor

import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.navigation2.Destination
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.PandaLabApp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend

/**
 * My med-apps (J26), against the stand-in backend ("ann" signed in, her team "cardio" offering
 * shared files): the catalogue that the team's services and the member's rights give, each app's
 * favourite flag from the member's preferences, a toggle kept by the backend, a tap opening the app.
 */
@RunWith(RobolectricTestRunner::class)
class DorvoTorViewModelTest {

    private lateinit var backend: Backend
    private val component get() = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2

    @Before
    fun start() {
        backend = StandInBackend.start()
        StandInBackend.signInAndSyncAuth(backend, "ann", "cardio")
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    @Test
    fun theTeamsAppsShowWithTheirFavouritesAndAToggleIsKeptByTheBackend() {
        val viewModel = StandInBackend.viewModel(DorvoTorViewModel::class.java, mapOf("team" to "cardio"))
        val collecting = CoroutineScope(Dispatchers.Main).launch { viewModel.state.collect {} }
        val apps = { viewModel.state.value.map { "${it.appId.code} ${it.favorite}" } }
        // The patient apps need the member's patient-access right as well: none here.
        waitUntil("apps() == listOf(\"conference true\", \"conference true\", \"search true\", \"documents true\", \"shared-files true\")") { apps() == listOf("conference true", "conference true", "search true", "documents true", "shared-files true") }

        viewModel.toggle(viewModel.state.value.single { it.appId.code == "search" })
        waitUntil("apps() == listOf(\"conference true\", \"conference true\", \"search false\", \"documents true\", \"shared-files true\")") { apps() == listOf("conference true", "conference true", "search false", "documents true", "shared-files true") }
        @Suppress("UNCHECKED_CAST")
        val preferences = backend.state.teams.getValue("cardio").users.getValue("ann-lee").fields["preferences"] as Map<String, Any?>
        assertEquals(listOf("search"), preferences["unfavoriteMedicalApplications"])

        viewModel.click(viewModel.state.value.last())
        waitUntil("component.router.get().currentDestination() == Destination.SharedFiles(\"cardio\", null)") { component.router.get().currentDestination() == Destination.SharedFiles("cardio", null) }
        collecting.cancel()
    }
}
