package pelbevan.ui

import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.repository.module.pelbeVanCreateContinuation
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.PandaLabApp
import fr.syvator.app.domain.entities.chan.NewPelbeVanChan
import fr.syvator.app.navigation.ChatType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend

/**
 * The chemo module's summary (J46), signed in as the seed's "ann" on the stand-in backend: a chan
 * made a chemo chan shows its summary (the cycle's day, the task to do and who it falls to) once
 * every person it names is known; confirming the task's action sends it, and the summary the
 * backend answers with, its next task, replaces the shown one.
 */
@RunWith(RobolectricTestRunner::class)
class PelbeVanSummaryViewModelTest {
    private lateinit var backend: Backend
    private val component get() = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2

    @Before
    fun start() {
        backend = StandInBackend.start()
        StandInBackend.signIn(backend, "ann")
        launchSignedIn()
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    @Test
    fun theSummaryShowsTheTaskToDoAndAConfirmedActionMovesItOn() {
        runBlocking {
            pelbeVanCreateContinuation(
                component.pelbeVanRepository.get(), "shared", "general",
                NewPelbeVanChan(cycle = "1", patientFirstname = "Jo", patientLastname = "Doe", patientIpp = "42",
                    hadanDoctor = listOf("ann-lee"), pharmacist = listOf("shared-sec"), careNurse = listOf("bob-ray")),
            )
        }
        val viewModel = StandInBackend.viewModel(
            PelbeVanSummaryViewModel::class.java,
            mapOf("team" to "shared", "type" to ChatType.CHAN, "slug" to "general", "shareData" to null),
        )
        viewModel.load()
        val summary = { viewModel.uiStateFlow.value.data.summary }
        waitUntil("the summary") { summary() != null }
        assertEquals(1, summary()!!.currentDay)
        assertEquals("Prescription", summary()!!.todo.name)
        assertEquals(listOf("ann-lee"), summary()!!.nextActionPeople)

        viewModel.dispatch(PelbeVanEffect.PostConfirmation("prescription"))
        waitUntil("the next task") { summary()?.todo?.name == "Preparation" && viewModel.uiStateFlow.value.isActionLoading.isEmpty() }
        assertEquals(listOf("shared-sec"), summary()!!.nextActionPeople)
        assertEquals("ann-lee", summary()!!.history.single().actions.single().user)
    }
}
