package fr.syvator.app.ui.vidal

import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.PandaLabApp
import fr.syvator.app.domain.entities.search.request.VidalFilterSwitchDefinition
import fr.syvator.app.domain.entities.search.request.VidalFilterType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend
import stubs.backend.Json

/**
 * The Vidal search against the stand-in backend, as the seed's `ann` in `cardio`, whose reference
 * data goes with its medical encyclopedia token: filter events restart the search from its first
 * page, and a search the backend refuses shows its error.
 */
@RunWith(RobolectricTestRunner::class)
class VidalHomeViewModelTest {

    private lateinit var backend: Backend
    private val component get() = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2
    private val groupSearches get() = backend.state.calls.filter { it.startsWith("POST /cardio/api/vidal/indication-group/list/ ") }

    @Before
    fun start() {
        backend = StandInBackend.start()
        synchronized(backend.state) { backend.state.teams.getValue("cardio").medicalEncyclopediaToken = "encyclopedia-token" }
        StandInBackend.signIn(backend, "ann")
        runBlocking { component.sessionRepository.get().syncAuth() }
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    @Test
    fun filterEventsRestartTheSearchAndAFailedSearchShowsAnError() {
        val viewModel = StandInBackend.viewModel(VidalHomeViewModel::class.java, mapOf("team" to "cardio"))
        val state = { viewModel.uiState.value }
        waitUntil("the drugs") { !state().isLoading && state().listOfDrug.isNotEmpty() }

        viewModel.process(VidalListEvent.ToggleFilterSwitch(VidalFilterSwitchDefinition.PRESENTATIONS))
        viewModel.process(VidalListEvent.ChangeFilterType(VidalFilterType.Indication))
        waitUntil("the indication groups") { !state().isLoading && state().listOfIndicationGroup.isNotEmpty() }
        assertTrue(state().listOfDrug.isEmpty())
        assertEquals(true to VidalFilterType.Indication, state().filter.includePresentations to state().filter.type)
        val sent = Json.obj(groupSearches.last().substringAfter("/list/ "))
        assertEquals(1, (sent["page"] as Double).toInt())
        assertEquals("indication", (sent["filters"] as Map<*, *>)["type"])

        // A search cut short by a newer one shows no error.
        assertNull(viewModel.mutableSnackbarEvent.value)

        // The team's token renewed since the session was loaded: the search is refused and its error shown.
        synchronized(backend.state) { backend.state.teams.getValue("cardio").medicalEncyclopediaToken = "renewed-token" }
        viewModel.process(VidalListEvent.ToggleFilterSwitch(VidalFilterSwitchDefinition.PRESENTATIONS))
        waitUntil("the error") { viewModel.mutableSnackbarEvent.value != null }
        assertEquals(false, state().isLoading)
    }
}
