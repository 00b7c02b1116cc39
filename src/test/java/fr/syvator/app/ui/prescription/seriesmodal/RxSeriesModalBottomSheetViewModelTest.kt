package fr.syvator.app.ui.prescription.seriesmodal

import app.testing.ChatBackendTChat2
import app.testing.ChatBackendTChat2.Companion.TEAM
import app.testing.ChatBackendTChat2.Companion.waitFor
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Prescription series (J73): the series sheet opened on one document of a series loads the
 * document and its series from the prescription API and lists the series' documents; deleting the
 * series reaches the server.
 */
@RunWith(RobolectricTestRunner::class)
class RxSeriesModalBottomSheetViewModelTest {
    private val backend = ChatBackendTChat2()

    private fun document(slug: String) = """{"slug":"$slug","template":"ordonnance","series":["d0","d1"],"doctor":"me","name":"Rx $slug",
        |"fields":{},"created":"2026-01-02T10:00:00Z","lastUpdate":"2026-01-02T10:00:00Z","isArchived":false}""".trimMargin()

    private fun seriesDocument(slug: String) = """{"slug":"$slug","template":"ordonnance","doctor":"me","name":"Rx $slug",
        |"created":"2026-01-02T10:00:00Z","doctorSign":null}""".trimMargin()

    @Before
    fun start() {
        for (slug in listOf("d0", "d1")) {
            backend.route("GET /prescription/document/$slug/") { 200 to document(slug) }
            backend.route("GET /prescription/document/$slug/series/") {
                200 to """{"cdnUrl":null,"series":[${seriesDocument("d0")},${seriesDocument("d1")}]}"""
            }
        }
        backend.route("DELETE /prescription/series/") { 200 to "" }
        backend.start()
        backend.signIn(backend.user("me", "can-sign-prescriptions"))
    }

    @After
    fun stop() = backend.stop()

    @Test
    fun theSheetListsTheSeriesAndDeletesIt() {
        val viewModel = backend.viewModel(
            RxSeriesModalBottomSheetViewModel::class.java,
            mapOf("team" to TEAM, "payload" to RxSeriesModalBottomSheetPayload(TEAM, setOf("d1"))),
        )
        waitFor { viewModel.uiState.value.items.isNotEmpty() }
        assertEquals(listOf("Rx d0", "Rx d1"), viewModel.uiState.value.items.map { it.name })
        assertEquals(false, viewModel.uiState.value.loading)

        viewModel.dispatch(SeriesModalAction.DeleteSeries)
        waitFor { backend.requests.any { it.startsWith("DELETE /prescription/series/") } }
        assertTrue(backend.requests.toString(), "DELETE /prescription/series/d0/" in backend.requests)
    }
}
