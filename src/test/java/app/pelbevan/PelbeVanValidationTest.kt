package app.pelbevan

import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.pelbevan.ui.PelbeVanActionValidationViewModel
import app.pelbevan.ui.loadEntity
import app.repository.module.pelbeVanCreateContinuation
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.PandaLabApp
import fr.syvator.app.domain.entities.chan.NewPelbeVanChan
import fr.syvator.app.navigation.ChatType
import io.github.brarotro.kotoseform.fields.ButtonField
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import pelbevan.ui.PelbeVanEffect
import pelbevan.ui.PelbeVanSummaryViewModel
import stubs.backend.Backend

/**
 * The chemo validation action screen's job (ActionDestination's validation destination), signed in
 * as the seed's "ann" on the stand-in backend: once the prescription is confirmed, the validation
 * form of the preparation, its cycle continued, sends "continue", and the summary the backend
 * answers with moves on to the evaluation, the preparation's validation in its history.
 */
@RunWith(RobolectricTestRunner::class)
class PelbeVanValidationTest {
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
    fun aContinuedValidationMovesTheCycleOn() {
        runBlocking {
            pelbeVanCreateContinuation(
                component.pelbeVanRepository.get(), "shared", "general",
                NewPelbeVanChan(cycle = "1", patientFirstname = "Jo", patientLastname = "Doe", patientIpp = "42",
                    hadanDoctor = listOf("ann-lee"), pharmacist = listOf("ann-lee"), careNurse = listOf("ann-lee")),
            )
        }
        val summaryViewModel = StandInBackend.viewModel(
            PelbeVanSummaryViewModel::class.java,
            mapOf("team" to "shared", "type" to ChatType.CHAN, "slug" to "general", "shareData" to null),
        )
        summaryViewModel.load()
        val summary = { summaryViewModel.uiStateFlow.value.data }
        waitUntil("the summary") { summary().summary != null }
        summaryViewModel.dispatch(PelbeVanEffect.PostConfirmation("prescription"))
        waitUntil("the preparation") { summary().summary?.todo?.name == "Preparation" }

        val viewModel = StandInBackend.viewModel(
            PelbeVanActionValidationViewModel::class.java,
            mapOf("team" to "shared", "slug" to "general", "actionType" to "validation", "actionSlug" to "preparation"),
        )
        runBlocking { viewModel.loadEntity(summary()) }
        val form = viewModel.state.value.form!!
        form.setValues(mapOf("actionValidation" to "continue"))
        (form.getFieldByTag("submit-button-continue") as ButtonField).onClick()

        waitUntil("the evaluation") { summary().summary?.todo?.name == "Evaluation" && viewModel.state.value.form == null }
        assertEquals("continue", summary().historyAction.single { it.slug == "preparation" }.action)
    }
}
