package fr.syvator.app.ui.prescription.selectdocuments

import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.repository.PrescriptionCreateContinuation
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.PandaLabApp
import fr.syvator.app.domain.entities.rx.PrescriptionDocumentRequest
import fr.syvator.app.store.TeamStoreKey
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend

/**
 * Selecting documents for a prescription (J72), its templates tab, against the stand-in backend as
 * the seed's `ann` in `cardio`: the tab follows the doctor of the prescription it adds to (one she
 * wrote for her colleague Carl) and has that doctor's user at hand. (The tab's template list itself
 * is not compiled.)
 */
@RunWith(RobolectricTestRunner::class)
class TemplateTabViewModelTest {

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
    fun theTabFollowsTheDoctorOfThePrescriptionAndFetchesThatDoctor() {
        val slug = runBlocking {
            PrescriptionCreateContinuation(component.teamStoreProvider.get(), "cardio", PrescriptionDocumentRequest(
                composition = PrescriptionDocumentRequest.Composition(patientFirstname = "Anne", patientLastname = "Martin"),
                doctor = "carl-moss",
                documents = listOf(PrescriptionDocumentRequest.Document(template = "ordonnance")),
            )).invoke().documents.single().slug
        }
        // The prescription being written, as its screen has loaded it.
        runBlocking { component.teamStoreProvider.get().fetchDocument("cardio", slug) }
        val factory = StandInBackend.factory<TemplateTabViewModel.TemplateTabViewModelFactory>(TemplateTabViewModel::class.java)
        val tab = factory.create("cardio", slug)

        waitUntil("tab.doctorState.value != null && component.userStore.get().userStore[TeamStoreKey(\"cardio\", \"carl-moss\")] != null") { tab.doctorState.value != null && component.userStore.get().userStore[TeamStoreKey("cardio", "carl-moss")] != null }
        assertEquals("carl-moss", tab.doctorState.value)
        assertEquals("Moss", component.userStore.get().userStore[TeamStoreKey("cardio", "carl-moss")]!!.lastname)
    }
}
