/*
 * Exercises TeamCertificationViewModel for team cardio, with ann seeded as uncertified. Setup runs
 * syncAuth directly and waits for the team's session; each test then builds the view model and
 * waits for its first certification. Documents are written into the app's file cache and passed as
 * URIs, and each upload sets a file name in uiStateFlow. The first test sends both uploads and
 * expects the server's answer. The second expects no call without documents, and expects a refused
 * send to keep the uploads and the uncertified status.
 */
package app.team.certification

import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.PandaLabApp
import fr.syvator.app.domain.entities.Certification
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import kotlinx.coroutines.runBlocking
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend

/**
 * Team certification, against the stand-in backend (its account "ann", uncertified in team "cardio",
 * signed in and the team's session loaded by the signed-in start): the member's two documents go to
 * the CDN, their tokens go with the certification request, and the server's answer replaces the
 * cached certification.
 */
@RunWith(RobolectricTestRunner::class)
class TeamCertificationViewModelTest {

    private lateinit var backend: Backend
    private val component get() = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2

    @Before
    fun start() {
        backend = StandInBackend.start()
        synchronized(backend.state) {
            // Seeds ann's certification for cardio with the backend's "30-uncertified" fixture
            // before sign-in, so the first sync loads it.
            backend.state.accounts.getValue("ann").certifications["cardio"] = backend.state.certificationJson("cardio", "30-uncertified")
        }
        StandInBackend.signIn(backend, "ann")
        // The auth sync as the start runs it: the account, its certifications and its teams' sessions.
        runBlocking { component.sessionRepository.get().syncAuth() }
        // The session store is polled for cardio's config before any view model is built.
        waitUntil("the team's session") { component.teamSessionStore.get().getConfig("cardio") != null }
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    /**
     * Writes a short text body under the given name into the file cache and returns its URI; the
     * !! makes a null URI throw here.
     */
    private fun document(name: String): Uri {
        val files = component.fileCacheManager.get()
        val uri = files.createCacheUri(name, null)!!
        runBlocking { files.writeStream("pdf of $name".byteInputStream(), null, uri) }
        return uri
    }

    private fun viewModel(): TeamCertificationViewModel {
        val viewModel = StandInBackend.viewModel(TeamCertificationViewModel::class.java, mapOf("team" to "cardio"))
        // send and the assertions need the certification loaded, so each test waits for it first.
        waitUntil("viewModel.uiStateFlow.value.certification != null") { viewModel.uiStateFlow.value.certification != null }
        return viewModel
    }

    @Test
    fun bothDocumentsUploadedThenSentGiveTheServersCertification() {
        val viewModel = viewModel()
        viewModel.uploadDocument(document("id.pdf"))
        // Each file name appears only after its upload ends, so the second upload starts after the
        // first has finished.
        waitUntil("viewModel.uiStateFlow.value.identityFileName != null") { viewModel.uiStateFlow.value.identityFileName != null }
        viewModel.uploadProfessionalDocument(document("card.pdf"))
        waitUntil("viewModel.uiStateFlow.value.proIdentityFileName != null") { viewModel.uiStateFlow.value.proIdentityFileName != null }

        // Both documents are uploaded at this point, which is the case where send makes its
        // request.
        viewModel.send(largestSize = true)

        waitUntil("viewModel.uiStateFlow.value.certification?.statusEnum == Certification.Status.BEING_PROCESSED") { viewModel.uiStateFlow.value.certification?.statusEnum == Certification.Status.BEING_PROCESSED }
        // Exactly two uploads are recorded by the backend, one per document.
        val uploads = backend.state.uploads.values.toList()
        assertEquals(2, uploads.size)
        val kept = backend.state.accounts.getValue("ann").certifications.getValue("cardio")
        // The stored certification must be in the being-processed status and point at the two
        // uploads in order, identity first and then professional.
        assertEquals(listOf("20-being-processed") + uploads, listOf(kept["status"], kept["identityCdnUrl"], kept["proIdentityCdnUrl"]))
        // The cleared file names are checked only after loading ends.
        waitUntil("!viewModel.uiStateFlow.value.loading") { !viewModel.uiStateFlow.value.loading }
        // The tokens were spent: the uploads are cleared.
        assertNull(viewModel.uiStateFlow.value.identityFileName)
        assertNull(viewModel.uiStateFlow.value.proIdentityFileName)
    }

    @Test
    fun anEligibleSendWithoutTheDocumentsAsksNothingAndARefusalShowsTheErrorKeepingTheUploads() {
        val viewModel = viewModel()
        // The backend's call count is taken so that a send without documents can be shown to make
        // no call.
        val before = backend.state.calls.size
        viewModel.send(largestSize = true)
        // Without documents, send returns at once and leaves loading false.
        assertFalse(viewModel.uiStateFlow.value.loading)
        assertEquals(before, backend.state.calls.size)

        viewModel.uploadDocument(document("id.pdf"))
        waitUntil("viewModel.uiStateFlow.value.identityFileName != null") { viewModel.uiStateFlow.value.identityFileName != null }
        viewModel.uploadProfessionalDocument(document("card.pdf"))
        waitUntil("viewModel.uiStateFlow.value.proIdentityFileName != null") { viewModel.uiStateFlow.value.proIdentityFileName != null }
        // The uploads have expired on the backend: it refuses their tokens.
        synchronized(backend.state) { backend.state.uploads.clear() }
        viewModel.send(largestSize = true)
        // The refusal must end loading and set an error.
        waitUntil("viewModel.uiStateFlow.value.error != null && !viewModel.uiStateFlow.value.loading") { viewModel.uiStateFlow.value.error != null && !viewModel.uiStateFlow.value.loading }
        // Both file names are still set after the refusal, and the status stays uncertified.
        assertNotNull(viewModel.uiStateFlow.value.identityFileName)
        assertNotNull(viewModel.uiStateFlow.value.proIdentityFileName)
        assertEquals(Certification.Status.UNCERTIFIED, viewModel.uiStateFlow.value.certification?.statusEnum)
    }
}
