/*
 * Exercises the two Vidal indication view models against the backend's reference data, building
 * each one with StandInBackend.viewModel and navigation-style arguments. The sublist view model
 * loads either a group's indications or, when groupId is -1, an indication's products, and exposes
 * them in its state. Each test polls that state. One test feeds a second page straight into the
 * result lambda, to check that pages are appended. The drug view model ends either with an error
 * or with a drug and its documents.
 */
package fr.syvator.app.ui.vidal

import androidx.compose.runtime.mutableStateOf
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.domain.entities.search.SearchListResponse
import fr.syvator.app.domain.entities.search.VidalIndicationGroupSublistResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import results.Outcome
import stubs.backend.Backend

/**
 * The Vidal indications browser (J75) against the stand-in backend's reference data
 * (stubs/backend/reference.json), as the seed's `ann` in `cardio`: a group's indications, an indication's products, and a
 * drug's documents (a drug the reference does not hold gives the load's error).
 */
@RunWith(RobolectricTestRunner::class)
class VidalIndicationTest {

    private lateinit var backend: Backend

    @Before
    fun start() {
        backend = StandInBackend.start()
        // Signs in and syncs the session for the team before any view model is built, so their
        // loads run with that session.
        StandInBackend.signInAndSyncAuth(backend, "ann", "cardio")
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    @Test
    fun aGroupsIndicationsLoad() {
        // groupId 1 with indicationId 11 asks for the group's indications.
        val viewModel = StandInBackend.viewModel(VidalIndicationSublistViewModel::class.java, mapOf("team" to "cardio", "title" to "Pain", "groupId" to 1, "indicationId" to 11))
        waitUntil("viewModel.state.value.groupDatasource.isNotEmpty()") { viewModel.state.value.groupDatasource.isNotEmpty() }
        assertEquals(listOf("Mild to moderate pain", "Fever"), viewModel.state.value.groupDatasource.map { it.title })
        // Both indications arrive in one page, so no further page is offered.
        assertEquals(false, viewModel.state.value.hasNextPage)
    }

    @Test
    fun aLaterPageComesAfterTheEarlierOnes() {
        val viewModel = StandInBackend.viewModel(VidalIndicationSublistViewModel::class.java, mapOf("team" to "cardio", "title" to "Pain", "groupId" to 1, "indicationId" to 11))
        waitUntil("viewModel.state.value.groupDatasource.isNotEmpty()") { viewModel.state.value.groupDatasource.isNotEmpty() }
        // Page 2 of 2, with two items per page and a total of 3, carries the one item that was
        // left.
        val page2 = SearchListResponse(listOf(VidalIndicationGroupSublistResponse(null, 13, "Headache")), page = 2, nbPerPage = 2, total = 3, nbPages = 2)
        // Calling the result lambda directly with a success outcome delivers a later page without
        // a backend request.
        viewModel.VidalIndicationStateLambda(mutableStateOf(Outcome.OutcomeSuccess(page2)))
        // The new item is appended after the first page's two, in order, giving three titles.
        assertEquals(listOf("Mild to moderate pain", "Fever", "Headache"), viewModel.localState.value.groupDatasource.map { it.title })
    }

    @Test
    fun anIndicationsProductsLoadWithNoGroup() {
        // groupId -1 means no group, so the products of indication 11 are loaded instead.
        val viewModel = StandInBackend.viewModel(VidalIndicationSublistViewModel::class.java, mapOf("team" to "cardio", "title" to "Mild to moderate pain", "groupId" to -1, "indicationId" to 11))
        waitUntil("viewModel.state.value.drugDatasource.isNotEmpty()") { viewModel.state.value.drugDatasource.isNotEmpty() }
        // The product ids are expected in the order the reference returns them.
        assertEquals(listOf(101, 102, 201), viewModel.state.value.drugDatasource.map { it.id })
        assertEquals(emptyList<Any>(), viewModel.state.value.groupDatasource)
        // Loading must be over once the products are shown, and the group list stays empty.
        assertEquals(false, viewModel.state.value.loading)
    }

    @Test
    fun aDrugsDocumentsShowAndAnUnknownDrugGivesTheError() {
        // Id 999 is not in the reference data, so the load must end with an error and loading set
        // to false.
        val unknown = StandInBackend.viewModel(VidalIndicationViewModel::class.java, mapOf("team" to "cardio", "id" to 999, "category" to "product"))
        waitUntil("unknown.uiStateFlow.value.error != null") { unknown.uiStateFlow.value.error != null }
        assertEquals(false, unknown.uiStateFlow.value.isLoading)

        val viewModel = StandInBackend.viewModel(VidalIndicationViewModel::class.java, mapOf("team" to "cardio", "id" to 101, "category" to "product"))
        waitUntil("viewModel.uiStateFlow.value.drug != null") { viewModel.uiStateFlow.value.drug != null }
        assertEquals(null, viewModel.uiStateFlow.value.error)
        // Each document pairs a type with a path built from the drug's id; for example, 101 gives
        // "/dci/101".
        assertEquals(
            listOf(VidalDrugUiState.DocumentType.DCI to "/dci/101", VidalDrugUiState.DocumentType.MONO to "/mono/101",
                VidalDrugUiState.DocumentType.SMR_ASMR to "/smr/101"),
            viewModel.uiStateFlow.value.documents.map { it.type to it.path },
        )
    }
}
