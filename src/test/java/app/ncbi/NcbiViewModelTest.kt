package app.ncbi

import androidx.compose.ui.text.input.TextFieldValue
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.domain.entities.ncbi.NcbiSearchFilter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend

/**
 * The NCBI literature search (J76) against the stand-in backend's reference data
 * (stubs/backend/reference.json), as the seed's `ann` in `cardio`: the typed text, once settled, is
 * searched with the chosen sort (by relevance, then by publication date); a cleared text clears
 * the results without a call.
 */
@RunWith(RobolectricTestRunner::class)
class NcbiViewModelTest {

    private lateinit var backend: Backend
    private val searches get() = backend.state.calls.filter { it.startsWith("GET /cardio/api/ncbi/search/") }

    @Before
    fun start() {
        backend = StandInBackend.start()
        StandInBackend.signInAndSyncAuth(backend, "ann", "cardio")
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    @Test
    fun theSettledTextIsSearchedWithTheChosenSort() {
        val viewModel = StandInBackend.viewModel(NcbiViewModel::class.java, mapOf("team" to "cardio"))
        val state = { viewModel.uiStates.value }

        state().search.value = TextFieldValue("paracetamol ")
        waitUntil { state().searchResult.isNotEmpty() && !state().loading }
        assertEquals(listOf("1001", "1002"), state().searchResult.map { it.id })
        assertEquals(1, searches.size)

        viewModel.process(SearchEvent.OnFilterChange(NcbiSearchFilter.Date))
        waitUntil { searches.size == 2 && !state().loading && state().searchResult.first().id == "1002" }
        assertEquals(listOf("1002", "1001"), state().searchResult.map { it.id })

        state().search.value = TextFieldValue("  ")
        waitUntil { state().searchResult.isEmpty() }
        assertEquals(2, searches.size)
    }
}
