package fr.syvator.app.ui.media.documents

import android.net.Uri
import org.junit.Assert.assertEquals
import android.os.Looper
import androidx.compose.material3.SnackbarResult
import androidx.core.content.FileProvider
import androidx.test.core.app.ApplicationProvider
import app.api.EphemeralUploadApi
import app.di2.AppComponent2
import app.repository.UploadFileUseCase
import app.storage.AppResources
import app.storage.FileCacheManager
import fr.syvator.app.PandaLabApp
import fr.syvator.app.domain.entities.BaseAttachmentImpl
import fr.syvator.app.domain.entities.cdn.EphemeralUploadResponse
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.RequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertNotNull
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DocumentViewModelTest {
    @Test
    fun openedLocalDocumentIsReadyWithItsUri() {
        val viewModel = DocumentViewModel()
        val uri = Uri.parse("content://files/report.pdf")
        viewModel.openDocument(uri)
        val state = viewModel.selections[DocumentViewModel.UriSource(uri)]!!
        assertEquals(uri, state.uri)
        assertFalse(state.isLoading || state.isDownloading)
    }

    @Test
    fun consumingAMessageKeepsANewerOne() {
        val viewModel = DocumentViewModel()
        viewModel.showMessage("cannot open")
        val shown = viewModel.snackbarEvent.value!!
        viewModel.showMessage("cannot share")
        viewModel.onPlSnackbarEventConsumed(shown, SnackbarResult.Dismissed)
        assertEquals("cannot share", viewModel.snackbarEvent.value?.message)
        viewModel.onPlSnackbarEventConsumed(viewModel.snackbarEvent.value!!, SnackbarResult.Dismissed)
        assertNull(viewModel.snackbarEvent.value)
    }

    private lateinit var cache: FileCacheManager

    /** A CDN that answers every request with [code] and [content]. */
    private fun viewModelWithCdn(code: Int, content: String): DocumentViewModel {
        val app = ApplicationProvider.getApplicationContext<PandaLabApp>()
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(code).message("cdn")
                .body(content.toResponseBody("application/pdf".toMediaType())).build()
        }.build()
        val api = object : EphemeralUploadApi {
            override suspend fun uploadEphemeral(token: String, body: RequestBody): EphemeralUploadResponse = error("no upload here")
        }
        val files = UploadFileUseCase(app, api, client, FileCacheManager(app).also { cache = it }, AppResources(app),
            (app.generatedComponent() as AppComponent2).teamSessionStore.get())
        return DocumentViewModel(files)
    }

    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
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

    private val attachment = BaseAttachmentImpl("report.pdf", null, "application/pdf", null, "https://cdn.test/report.pdf")

    @Test
    fun anOpenedAttachmentIsFetchedIntoTheCacheAndReady() {
        val viewModel = viewModelWithCdn(200, "%PDF-1.4")
        viewModel.requestAttachment(attachment)
        val state = { viewModel.selections[DocumentViewModel.AttachmentSource(attachment)] }
        waitUntil { state()?.ready == true }
        val uri = state()?.uri
        assertNotNull(uri)
        assertEquals("%PDF-1.4".length.toLong(), viewModel.fileInfo(uri!!)?.size)
        // The cache remembers which attachment the file came from (a shared file is created from it).
        assertEquals(attachment.cdnUrl, cache.findAttachment(uri)?.cdnUrl)
    }

    @Test
    fun aRefusedFetchLeavesNoFileAndSaysSo() {
        val viewModel = viewModelWithCdn(404, "")
        viewModel.requestAttachment(attachment)
        val state = { viewModel.selections[DocumentViewModel.AttachmentSource(attachment)] }
        waitUntil { state()?.isLoading == false }
        assertNull(state()?.uri)
        assertNotNull(viewModel.snackbarEvent.value)
    }
}
