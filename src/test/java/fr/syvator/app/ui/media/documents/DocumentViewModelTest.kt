package fr.syvator.app.ui.media.documents

import android.net.Uri
import org.junit.Assert.assertEquals
import androidx.compose.material3.SnackbarResult
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.testing.StandInBackend
import app.testing.StubBackendSignedin.Companion.waitUntil
import fr.syvator.app.PandaLabApp
import fr.syvator.app.R
import fr.syvator.app.domain.entities.BaseAttachmentImpl
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import stubs.backend.Backend

@RunWith(RobolectricTestRunner::class)
class DocumentViewModelTest {
    /**
     * A local URI needs no fetch: its selection is ready at once with the same URI, so no wait is
     * needed.
     */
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
        // The first message's event is kept so the second can replace it before the first is
        // consumed.
        viewModel.showMessage("cannot open")
        val shown = viewModel.snackbarEvent.value!!
        viewModel.showMessage("cannot share")
        // Consuming the older event leaves the newer one in place; only consuming the current
        // event clears it.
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

    @Test
    fun aRefusedFetchLeavesNoFileAndSaysSo() {
        val attachment = uploaded("%PDF-1.4").let { it.copy(cdnUrl = it.cdnUrl.substringBeforeLast('/') + "/unknown") }
        val viewModel = StandInBackend.viewModel(DocumentViewModel::class.java)
        viewModel.requestAttachment(attachment)
        // A lambda, so each call reads the selection as it is at that moment rather than once.
        val state = { viewModel.selections[DocumentViewModel.AttachmentSource(attachment)] }
        // The fetch has ended once isLoading turns false; a missing URI then shows no file was
        // kept.
        waitUntil("the fetch refused") { state()?.isLoading == false }
        assertNull(state()?.uri)
        assertNotNull(viewModel.snackbarEvent.value)
    }

    @Test
    fun aFetchedDocumentIsWrittenIntoTheCache() {
        val attachment = uploaded("%PDF-1.4 the report")
        val viewModel = StandInBackend.viewModel(DocumentViewModel::class.java)
        viewModel.requestAttachment(attachment)
        val state = { viewModel.selections[DocumentViewModel.AttachmentSource(attachment)] }
        waitUntil("the fetch") { state()?.isLoading == false }
        val uri = state()?.uri!!
        val context = ApplicationProvider.getApplicationContext<PandaLabApp>()
        // Reading the cached URI back through the content resolver proves the fetched bytes, not
        // only an entry, reached the cache.
        assertEquals("%PDF-1.4 the report", context.contentResolver.openInputStream(uri)!!.use { String(it.readBytes()) })
    }

    @Test
    fun aStreamForAFileOutsideTheCacheIsRefusedAndClosed() = runBlocking {
        var closed = false
        val stream = object : java.io.ByteArrayInputStream("%PDF".toByteArray()) {
            override fun close() { closed = true }
        }
        // The length 4 matches the four bytes of "%PDF"; the target is a file path outside the
        // cache, so writeStream returns false.
        assertFalse(component.fileCacheManager.get().writeStream(stream, 4, Uri.parse("file:///sdcard/report.pdf")))
        // Even a refused write must close the stream it was handed.
        assertTrue(closed)
    }

    @Test
    fun aRefusedDownloadOffersARetryThatDownloadsAgain() {
        val attachment = uploaded("%PDF-1.4").let { it.copy(cdnUrl = it.cdnUrl.substringBeforeLast('/') + "/unknown") }
        val viewModel = StandInBackend.viewModel(DocumentViewModel::class.java)
        // Counts every recorded call to the missing file: the first download makes it 1 and the
        // retry makes it 2.
        val tries = { backend.state.calls.count { it.endsWith("/unknown") } }
        val downloading = { viewModel.select(DocumentViewModel.AttachmentSource(attachment)).isDownloading }
        viewModel.downloadFile(attachment)
        // The start's progress goes through DocumentStateReducer; the refusal ends it.
        assertTrue(downloading())
        waitUntil("the download refused") { viewModel.snackbarEvent.value != null }
        // The refusal both shows a snackbar and clears the downloading flag set at the start.
        assertFalse(downloading())
        val error = viewModel.snackbarEvent.value!!
        assertEquals(ApplicationProvider.getApplicationContext<PandaLabApp>().getString(R.string.retry), error.actionLabel)
        // ActionPerformed stands for a tap on the Retry label, which starts the download again.
        viewModel.onPlSnackbarEventConsumed(error, SnackbarResult.ActionPerformed)
        waitUntil("the retry") { tries() == 2 }
    }
}
