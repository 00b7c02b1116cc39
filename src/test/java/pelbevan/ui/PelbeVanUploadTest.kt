/*
 * Covers the upload effect of PelbeVanSummaryViewModel. The first test creates a continuation on
 * shared/general and moves it step by step to its evaluation task, waiting on the summary flow
 * after each step because the backend answers asynchronously. It then writes four bytes into a
 * temporary image reference from the file cache and dispatches a camera upload for the blood-test
 * action. The second test skips the continuation, writes a file over the team's size limit, and
 * checks that no action is left loading.
 */
package pelbevan.ui

import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.repository.module.PelbeVanPostActionValidation
import app.repository.module.pelbeVanCreateContinuation
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.PandaLabApp
import fr.syvator.app.domain.entities.chan.NewPelbeVanChan
import fr.syvator.app.domain.entities.pelbevan.PelbeVanActionValidationRequest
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
 * The chemo summary's check-up upload (PelbeVanPostUpload), signed in as the seed's "ann" on the
 * stand-in backend: once the cycle reaches its evaluation task, a photo taken for the blood-test
 * action goes to the CDN, then its token to the action, and the summary the backend answers with
 * lists the check-up with its file.
 */
@RunWith(RobolectricTestRunner::class)
class PelbeVanUploadTest {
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
    fun aTakenPhotoBecomesTheActionsCheckUp() {
        // The same repository instance serves both the creation and the direct validation of the
        // preparation step.
        val repository = component.pelbeVanRepository.get()
        runBlocking {
            pelbeVanCreateContinuation(
                repository, "shared", "general",
                NewPelbeVanChan(cycle = "1", patientFirstname = "Jo", patientLastname = "Doe", patientIpp = "42",
                    hadanDoctor = listOf("ann-lee"), pharmacist = listOf("ann-lee"), careNurse = listOf("ann-lee")),
            )
        }
        val viewModel = StandInBackend.viewModel(
            PelbeVanSummaryViewModel::class.java,
            mapOf("team" to "shared", "type" to ChatType.CHAN, "slug" to "general", "shareData" to null),
        )
        viewModel.load()
        val summary = { viewModel.uiStateFlow.value.data.summary }
        waitUntil("the summary") { summary() != null }
        // The prescription is confirmed through the view model; the test must wait for the
        // preparation task before validating that step.
        viewModel.dispatch(PelbeVanEffect.PostConfirmation("prescription"))
        waitUntil("the preparation") { summary()?.todo?.name == "Preparation" }
        runBlocking {
            // Preparation is validated directly through PelbeVanPostActionValidation with "yes",
            // not through the view model. The summary still picks up the change.
            PelbeVanPostActionValidation(repository, "shared", "general", "preparation", PelbeVanActionValidationRequest("yes")).run()
        }
        waitUntil("the evaluation") { summary()?.todo?.name == "Evaluation" }

        val photo = InitTempImgReference(viewModel).invoke()
        // The !! fails the test if no stream opens. use closes the stream, so the bytes are
        // written before the upload reads the file.
        component.fileCacheManager.get().openStream(photo)!!.use { it.write(byteArrayOf(1, 2, 3, 4)) }
        viewModel.dispatch(PelbeVanEffect.Upload("blood-test", ImageSource.Camera))

        // The test waits for both a listed check-up and an empty loading set, so the assertions
        // below run after the upload has fully finished.
        waitUntil("the check-up") { summary()?.bilans?.isNotEmpty() == true && viewModel.uiStateFlow.value.isActionLoading.isEmpty() }
        // The size 4 equals the four bytes written above.
        assertEquals(4L, summary()!!.bilans.single().attachment.size)
        assertEquals(null, viewModel.uploadUri.value)
    }

    @Test
    fun aPhotoOverTheTeamsLimitLeavesTheActionFreeForAnotherTry() {
        // The size limit comes from the team session, so its config must be present before the
        // upload is dispatched.
        waitUntil("the team's session") { component.teamSessionStore.get().getConfig("shared") != null }
        val viewModel = StandInBackend.viewModel(
            PelbeVanSummaryViewModel::class.java,
            mapOf("team" to "shared", "type" to ChatType.CHAN, "slug" to "general", "shareData" to null),
        )
        // The seed's "shared" team takes files up to 5 MB.
        val photo = InitTempImgReference(viewModel).invoke()
        // 6 × 1,048,576 = 6,291,456 bytes, above the 5 MB named above.
        component.fileCacheManager.get().openStream(photo)!!.use { it.write(ByteArray(6 * 1048576)) }
        viewModel.dispatch(PelbeVanEffect.Upload("blood-test", ImageSource.Camera))
        // This is checked right after dispatch, with no wait: blood-test must not stay in the
        // loading set.
        assertEquals(emptySet<String>(), viewModel.uiStateFlow.value.isActionLoading)
    }
}
