package fr.syvator.app.ui.chat.module.minedex

import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.PandaLabApp
import fr.syvator.app.domain.entities.chan.NewMineDexChan
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import network.jsonMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend
import stubs.backend.modules

/**
 * A pain-care report (J47), signed in as the seed's "ann" on the stand-in backend, who makes the
 * shared team's "pain-clinic" a pain-care chan and adds a patient: the patient's entry form opens
 * once the patient is loaded, and the report is kept for that patient, the screen going back to it.
 */
@RunWith(RobolectricTestRunner::class)
class MineDexPatientViewModelTest {
    private lateinit var backend: Backend
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    private val component get() = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2

    @Before
    fun start() {
        backend = StandInBackend.start()
        StandInBackend.signIn(backend, "ann")
        launchSignedIn()
    }

    @After
    fun stop() {
        scope.cancel()
        StandInBackend.stop(backend)
    }

    @Test
    fun theReportIsKeptForThePatientAndTheScreenGoesBackToIt() {
        val api = component.mineDexRepository.get().getMineDexApi("shared")
        val patient = runBlocking {
            api.createMineDex("pain-clinic", NewMineDexChan(doctor = listOf("ann-lee")))
            api.createPatient("pain-clinic", """{"patientFirstname":"Jo","patientLastname":"Doe","patientPhone":"0600000000","doctor":["ann-lee"]}"""
                .toRequestBody(jsonMediaType))
        }
        val viewModel = StandInBackend.viewModel(
            MineDexPatientViewModel::class.java,
            mapOf("team" to "shared", "chanSlug" to "pain-clinic", "patientSlug" to patient.slug),
        )
        val events = CopyOnWriteArrayList<MineDexAddEvent>()
        scope.launch { viewModel.eventChannel.receiveAsFlow().collect { events += it } }
        waitUntil("the form") { viewModel.screenState.value.patient != null && viewModel.screenState.value.form != null }
        assertEquals("Doe", viewModel.screenState.value.patient?.patientLastname)

        viewModel.onSubmit()
        waitUntil("the report") { events.isNotEmpty() }
        assertEquals(listOf(MineDexAddEvent.NavigateToPatient(patient.slug)), events)
        assertFalse(viewModel.isUploading)
        val reports = synchronized(backend.state) { backend.state.modules.reports.getValue("shared:pain-clinic:${patient.slug}").toList() }
        assertEquals(listOf("ann-lee"), reports.map { it["user"] })
    }
}
