package app.team.certification

import android.net.Uri
import app.testing.StubBackendPeople2
import app.testing.StubBackendPeople2.Companion.waitFor
import fr.syvator.app.domain.entities.Certification
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Team certification: the uncertified member's two documents go to the CDN, their tokens go with
 * the certification request, and the server's answer replaces the cached certification.
 */
@RunWith(RobolectricTestRunner::class)
class TeamCertificationViewModelTest {

    @Volatile
    private var certificationStatus = 200

    private var uploads = 0

    private val backend: StubBackendPeople2 = StubBackendPeople2 { call, _ ->
        when {
            call.startsWith("POST /api/ephemeral/upload/") ->
                200 to """{"url":"https://cdn/${++uploads}","ephemeralToken":"eph$uploads"}"""
            call == "POST /certification/t/" -> certificationStatus to
                if (certificationStatus == 200) """{"team":"t","isDocumentsMandatory":true,"status":"20-being-processed",
                    |"isArchived":false}""".trimMargin() else """{"message":"refused"}"""
            else -> 404 to "{}"
        }
    }

    @Before
    fun start() {
        backend.start()
        backend.signIn()
        backend.signInTeam("t")
        backend.component.dataStoreSessionCache.get().certifications.put("t", Certification(
            "t", true, null, Certification.Status.UNCERTIFIED.raw, null, null, null, null, null, false, null))
    }

    @After
    fun stop() = backend.stop()

    private fun document(name: String): Uri {
        val files = backend.component.fileCacheManager.get()
        val uri = files.createCacheUri(name, null)!!
        files.writeStream("pdf of $name".byteInputStream(), null, uri)
        return uri
    }

    private fun viewModel(): TeamCertificationViewModel {
        val viewModel = backend.viewModel(TeamCertificationViewModel::class.java, mapOf("team" to "t"))
        waitFor { viewModel.uiStateFlow.value.certification != null }
        return viewModel
    }

    @Test
    fun bothDocumentsUploadedThenSentGiveTheServersCertification() {
        val viewModel = viewModel()
        viewModel.uploadDocument(document("id.pdf"))
        waitFor { viewModel.uiStateFlow.value.identityFileName != null }
        viewModel.uploadProfessionalDocument(document("card.pdf"))
        waitFor { viewModel.uiStateFlow.value.proIdentityFileName != null }

        viewModel.send(largestSize = true)

        waitFor { viewModel.uiStateFlow.value.certification?.statusEnum == Certification.Status.BEING_PROCESSED }
        val request = backend.calls.single { it.startsWith("POST /certification/t/") }
        assertEquals("""POST /certification/t/ {"eligible":true,"identity":"eph1","proIdentity":"eph2"}""", request)
        waitFor { !viewModel.uiStateFlow.value.loading }
        // The tokens were spent: the uploads are cleared.
        assertNull(viewModel.uiStateFlow.value.identityFileName)
        assertNull(viewModel.uiStateFlow.value.proIdentityFileName)
    }

    @Test
    fun anEligibleSendWithoutTheDocumentsAsksNothingAndARefusalShowsTheErrorKeepingTheUploads() {
        val viewModel = viewModel()
        viewModel.send(largestSize = true)
        assertFalse(viewModel.uiStateFlow.value.loading)
        assertEquals(emptyList<String>(), backend.calls)

        certificationStatus = 400
        viewModel.uploadDocument(document("id.pdf"))
        waitFor { viewModel.uiStateFlow.value.identityFileName != null }
        viewModel.uploadProfessionalDocument(document("card.pdf"))
        waitFor { viewModel.uiStateFlow.value.proIdentityFileName != null }
        viewModel.send(largestSize = true)
        waitFor { viewModel.uiStateFlow.value.error != null && !viewModel.uiStateFlow.value.loading }
        assertNotNull(viewModel.uiStateFlow.value.identityFileName)
        assertNotNull(viewModel.uiStateFlow.value.proIdentityFileName)
        assertEquals(Certification.Status.UNCERTIFIED, viewModel.uiStateFlow.value.certification?.statusEnum)
    }
}
