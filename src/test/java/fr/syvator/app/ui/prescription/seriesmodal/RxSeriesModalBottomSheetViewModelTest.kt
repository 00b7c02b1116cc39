/*
 * Robolectric test of the series sheet's view model against StandInBackend. It creates a
 * two-document series through the team's prescription API, then builds the view model on the
 * second document only. The test checks that the view model lists every document of the series by
 * name, then dispatches DeleteSeries and checks that the backend logged the DELETE call and no
 * longer holds either document.
 */
package fr.syvator.app.ui.prescription.seriesmodal

import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.PandaLabApp
import fr.syvator.app.domain.entities.rx.PrescriptionDocumentRequest
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend

/**
 * Prescription series (J73), signed in as the seed's "ann" on the stand-in backend: the series
 * sheet opened on one document of a two-document series loads the document and its series from
 * the prescription API and lists the series' documents; deleting the series reaches the backend.
 */
@RunWith(RobolectricTestRunner::class)
class RxSeriesModalBottomSheetViewModelTest {
    private lateinit var backend: Backend
    private val component get() = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2

    @Before
    fun start() {
        backend = StandInBackend.start()
        StandInBackend.signIn(backend, "ann")
        // Launching the activity loads the team's services, so the `!!` on get("cardio") below
        // finds them.
        launchSignedIn()
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    @Test
    fun theSheetListsTheSeriesAndDeletesIt() {
        val created = runBlocking {
            component.teamApiStore.get().get("cardio")!!.prescriptionApi.value.createPrescriptionDocument(
                PrescriptionDocumentRequest(
                    PrescriptionDocumentRequest.Composition(patientFirstname = "Jo", patientLastname = "Doe"), "ann-lee",
                    listOf(PrescriptionDocumentRequest.Document(template = "ordonnance"), PrescriptionDocumentRequest.Document(template = "certificat")),
                ),
            ).documents
        }
        // The payload carries only created[1].slug; the rest of the series must come from the
        // backend.
        val viewModel = StandInBackend.viewModel(
            RxSeriesModalBottomSheetViewModel::class.java,
            mapOf("team" to "cardio", "payload" to RxSeriesModalBottomSheetPayload("cardio", setOf(created[1].slug))),
        )
        waitUntil("the series") { viewModel.uiState.value.items.isNotEmpty() }
        // Compares the whole ordered list, so both documents must appear, in creation order.
        assertEquals(created.map { it.name }, viewModel.uiState.value.items.map { it.name })
        assertEquals(false, viewModel.uiState.value.loading)

        viewModel.dispatch(SeriesModalAction.DeleteSeries)
        // Calls are logged as method plus path; the series id follows this prefix, hence
        // startsWith.
        waitUntil("the series deleted") { backend.state.calls.any { it.startsWith("DELETE /cardio/api/prescription/series/") } }
        assertTrue(synchronized(backend.state) { created.none { it.slug in backend.state.clinical.of("cardio").prescriptions } })
    }
}
