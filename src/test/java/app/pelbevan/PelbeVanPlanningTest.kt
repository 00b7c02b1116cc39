package app.pelbevan

import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.pelbevan.planning.PelbeVanPlanningViewModel
import app.pelbevan.planning.load
import app.repository.module.pelbeVanCreateContinuation
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.PandaLabApp
import fr.syvator.app.domain.entities.chan.NewPelbeVanChan
import fr.syvator.app.navigation.ChatType
import io.github.brarotro.kotoseform.fields.ButtonField
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pelbevan.ui.PelbeVanSummaryViewModel
import stubs.backend.Backend
import stubs.backend.Chats
import stubs.backend.modules
import java.time.Instant

/**
 * The chemo planning action screen's job (ActionDestination's planning destination), signed in as
 * the seed's "ann" on the stand-in backend: once a cycle's tasks up to its end-of-cycle planning
 * are done, the planning form of that action offers to replan the next cycle from tomorrow; sent,
 * the summary the backend answers with is cycle 2's, back at its first task.
 */
@RunWith(RobolectricTestRunner::class)
class PelbeVanPlanningTest {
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
    fun aReplannedCycleStartsTheNextOne() {
        runBlocking {
            pelbeVanCreateContinuation(
                component.pelbeVanRepository.get(), "shared", "general",
                NewPelbeVanChan(cycle = "1", patientFirstname = "Jo", patientLastname = "Doe", patientIpp = "42",
                    hadanDoctor = listOf("ann-lee"), pharmacist = listOf("ann-lee"), careNurse = listOf("ann-lee")),
            )
        }
        synchronized(backend.state) {
            @Suppress("UNCHECKED_CAST")
            val done = backend.state.modules.configs.getValue("shared:ok-chimio:general")["done"] as MutableMap<String, Map<String, Any?>>
            listOf("prescription", "preparation", "evaluation", "blood-test").forEach {
                done["1:$it"] = mapOf("user" to "ann-lee", "date" to Chats.iso(Instant.now()), "action" to null, "attachment" to null)
            }
        }
        val summaryViewModel = StandInBackend.viewModel(
            PelbeVanSummaryViewModel::class.java,
            mapOf("team" to "shared", "type" to ChatType.CHAN, "slug" to "general", "shareData" to null),
        )
        summaryViewModel.load()
        val summary = { summaryViewModel.uiStateFlow.value.data }
        waitUntil("the planning task") { summary().summary?.todo?.name == "Next cycle" }

        val viewModel = StandInBackend.viewModel(
            PelbeVanPlanningViewModel::class.java,
            mapOf("team" to "shared", "slug" to "general", "actionType" to "planning", "actionSlug" to "planning"),
        )
        viewModel.load(summary())
        val form = viewModel.state.value.form!!
        assertEquals("replan", form.allValues()["actionPlanning"])
        assertEquals("2", form.allValues()["cycle-replan"])
        assertEquals(LocalDate.now().plusDays(1), form.allValues()["day1-replan"])
        (form.getFieldByTag("submit-button-replan") as ButtonField).onClick()

        waitUntil("cycle 2") { summary().summary?.model?.cycle == 2 && !viewModel.state.value.isSubmitting }
        assertEquals("Prescription", summary().summary!!.todo.name)
    }
}
