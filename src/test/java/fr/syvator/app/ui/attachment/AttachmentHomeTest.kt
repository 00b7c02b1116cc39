/*
 * Checks that an attachment sent in a chan shows up in the team's documents list. A one-part
 * multipart body is uploaded as ephemeral to "cdn-shared", and the returned token is sent through
 * the message repository's client for team "shared". The test then builds the list view model from
 * its factory with that team's args. It waits for a finished, non-empty refresh and checks one
 * item and one search call on the backend.
 */
package fr.syvator.app.ui.attachment

import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.launchSignedIn
import app.testing.StubBackendSignedin.Companion.waitUntil
import app.ui.attachment.AttachmentHomeFragmentArgs
import app.ui.search.SearchListViewModel
import fr.syvator.app.PandaLabApp
import fr.syvator.app.domain.entities.SendAttachmentRequest
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend

/**
 * The team's documents library (J52), signed in as the seed's "ann" on the stand-in backend: a
 * file uploaded and sent in a chan is listed among the team's documents.
 */
@RunWith(RobolectricTestRunner::class)
class AttachmentHomeTest {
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
    fun aFileSentInAChanIsListedAmongTheTeamsDocuments() {
        runBlocking {
            // A single "file" part named "discharge.pdf" with a PDF media type and a short body.
            val file = MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("file", "discharge.pdf", "%PDF-1.4".toRequestBody("application/pdf".toMediaType())).build()
            // The upload returns the ephemeral token that the send below refers to.
            val upload = component.ephemeralUploadApi.get().uploadEphemeral("cdn-shared", file)
            // getTeamClient returns null for an unknown team, so the !! fails the test if "shared"
            // has no client.
            component.messageRepository.get().getTeamClient("shared")!!
                .sendEphemeralAttachment("chan", "general", SendAttachmentRequest(upload.ephemeralToken, false, null, "u1"))
        }
        // The view model takes navigation args, so it is built through its factory rather than
        // directly.
        val factory = StandInBackend.factory<SearchListViewModel.Factory>(SearchListViewModel::class.java)
        val documents = factory.create(AttachmentHomeFragmentArgs("shared"))
        // Both conditions are needed: items alone could be read while a refresh is still running.
        waitUntil("the documents") { documents.items.value.isNotEmpty() && !documents.isRefreshing.value }
        assertEquals(1, documents.items.value.size)
        // The trailing space in the prefix matches exactly this path, so a longer path with the
        // same start is not counted.
        assertEquals(1, backend.state.calls.count { it.startsWith("POST /shared/api/message/search/attachment/ ") })
    }
}
