package fr.syvator.app.ui.media.documents

import android.net.Uri
import app.testing.StubBackendSignedin.Companion.waitUntil
import org.junit.Assert.assertEquals
import androidx.compose.material3.SnackbarResult
import androidx.core.content.FileProvider
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.testing.StandInBackend
import fr.syvator.app.PandaLabApp
import fr.syvator.app.domain.entities.BaseAttachmentImpl
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend

@RunWith(RobolectricTestRunner::class)
class DocumentViewModelTest {
    @Test
    fun openedLocalDocumentIsReadyWithItsUri() {
        val viewModel = StandInBackend.viewModel(DocumentViewModel::class.java)
        val uri = Uri.parse("content://files/report.pdf")
        viewModel.openDocument(uri)
        val state = viewModel.selections[DocumentViewModel.UriSource(uri)]!!
        assertEquals(uri, state.uri)
        assertFalse(state.isLoading || state.isDownloading)
    }

    @Test
    fun consumingAMessageKeepsANewerOne() {
        val viewModel = StandInBackend.viewModel(DocumentViewModel::class.java)
        viewModel.showMessage("cannot open")
        val shown = viewModel.snackbarEvent.value!!
        viewModel.showMessage("cannot share")
        viewModel.onPlSnackbarEventConsumed(shown, SnackbarResult.Dismissed)
        assertEquals("cannot share", viewModel.snackbarEvent.value?.message)
        viewModel.onPlSnackbarEventConsumed(viewModel.snackbarEvent.value!!, SnackbarResult.Dismissed)
        assertNull(viewModel.snackbarEvent.value)
    }

    private lateinit var backend: Backend
    private val component get() = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2

    @Before
    fun start() {
        backend = StandInBackend.start()
        StandInBackend.signIn(backend, "ann")
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    /** An attachment whose file the stand-in's CDN serves ([content], uploaded as the app uploads). */
    private fun uploaded(content: String): BaseAttachmentImpl = runBlocking {
        val file = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("file", "report.pdf", content.toRequestBody("application/pdf".toMediaType())).build()
        val upload = component.ephemeralUploadApi.get().uploadEphemeral("cdn-shared", file)
        BaseAttachmentImpl("report.pdf", null, "application/pdf", null, upload.url)
    }

    /**
     * FileProvider keeps each authority's roots in a static cache, while Robolectric gives every
     * test a new data folder: roots resolved in another test must not be used here, nor these
     * roots after this test.
     */
    @Before
    @After
    fun forgetFileProviderRoots() {
        val cache = FileProvider::class.java.getDeclaredField("sCache").apply { isAccessible = true }
        (cache.get(null) as MutableMap<*, *>).clear()
    }

    @Test
    fun anOpenedAttachmentIsFetchedIntoTheCacheAndReady() {
        val attachment = uploaded("%PDF-1.4")
        val viewModel = StandInBackend.viewModel(DocumentViewModel::class.java)
        viewModel.requestAttachment(attachment)
        val state = { viewModel.selections[DocumentViewModel.AttachmentSource(attachment)] }
        waitUntil { state()?.ready == true }
        val uri = state()?.uri
        assertNotNull(uri)
        assertEquals("%PDF-1.4".length.toLong(), viewModel.fileInfo(uri!!)?.size)
        // The cache remembers which attachment the file came from (a shared file is created from it).
        assertEquals(attachment.cdnUrl, component.fileCacheManager.get().findAttachment(uri)?.cdnUrl)
    }

    @Test
    fun aRefusedFetchLeavesNoFileAndSaysSo() {
        val attachment = uploaded("%PDF-1.4").let { it.copy(cdnUrl = it.cdnUrl.substringBeforeLast('/') + "/unknown") }
        val viewModel = StandInBackend.viewModel(DocumentViewModel::class.java)
        viewModel.requestAttachment(attachment)
        val state = { viewModel.selections[DocumentViewModel.AttachmentSource(attachment)] }
        waitUntil { state()?.isLoading == false }
        assertNull(state()?.uri)
        assertNotNull(viewModel.snackbarEvent.value)
    }
}
