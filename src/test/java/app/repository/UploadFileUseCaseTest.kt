package app.repository

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.OpenableColumns
import androidx.test.core.app.ApplicationProvider
import app.di2.AppComponent2
import app.storage.Environment
import app.testing.StandInBackend
import fr.syvator.app.PandaLabApp
import fr.syvator.app.domain.entities.cdn.UploadFileRequest
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import results.Resource
import stubs.backend.Backend

/**
 * The upload chain as the app's component builds it: UploadFileUseCase.uploadFile through
 * CdnFileUploadAction to the stand-in backend's CDN.
 */
@RunWith(RobolectricTestRunner::class)
class UploadFileUseCaseTest {

    private lateinit var backend: Backend
    private val component get() = ApplicationProvider.getApplicationContext<PandaLabApp>().generatedComponent() as AppComponent2

    @Before
    fun start() {
        backend = StandInBackend.start()
        // Only signIn, with no team sync: the upload gets its CDN token passed in directly.
        StandInBackend.signIn(backend, "ann")
    }

    @After
    fun stop() = StandInBackend.stop(backend)

    /** A file of the app's cache holding [content], as the pickers leave it. */
    private fun cachedFile(content: String): UploadFileRequest {
        val files = component.fileCacheManager.get()
        // The cache URI must be created before openStream can write into it; both are assumed
        // non-null here.
        val uri = files.createCacheUri("f1.pdf", "application/pdf")!!
        files.openStream(uri)!!.use { it.write(content.toByteArray()) }
        // The size is the string's length, which equals its byte count only because "%PDF-1.4" is
        // ASCII (8).
        return UploadFileRequest("f1.pdf", content.length.toLong(), uri)
    }

    @Test
    fun aSuccessfulUploadKeepsTheFileOnTheCdnAndMarksItUploaded() = runBlocking {
        val request = cachedFile("%PDF-1.4")
        // toList collects every emission until the flow ends, so the last one is the final result.
        val results = component.uploadFileUseCase.get().uploadFile("shared", request, cdnToken = "cdn-shared").toList()

        val response = (results.last() as Resource.ResourceSuccess).data!!
        val token = response.ephemeralToken
        // The backend keys each stored upload by its ephemeral token, with the response's URL as
        // the value.
        assertEquals(response.url, backend.state.uploads[token])
        assertTrue(request.uri in component.fileCacheManager.get().uploadedUris)
        // A non-empty byte array for the token shows the file's content reached the CDN.
        assertTrue(backend.state.uploadBytes[token]!!.size > 0)
    }

    @Test
    fun aRefusedUploadEmitsTheErrorAndLeavesTheFileNotUploaded() = runBlocking {
        val request = cachedFile("%PDF-1.4")
        // An empty CDN token makes the backend refuse the upload.
        val results = component.uploadFileUseCase.get().uploadFile("shared", request, cdnToken = "").toList()

        assertTrue(results.last() is Resource.ResourceError)
        assertFalse(request.uri in component.fileCacheManager.get().uploadedUris)
        // The refused upload leaves no entry in the backend's upload map.
        assertTrue(backend.state.uploads.isEmpty())
    }

    /**
     * The CDN's client as a device builds it (no base URL override): each request goes to the stored
     * environment's CDN host (BaseUrlInterceptor; localhost in this build's resources), on the
     * request's own scheme and port, so here to the stand-in again.
     */
    @Test
    fun theCdnClientSendsItsRequestsToTheEnvironmentsCdnHost() {
        Environment.baseUrlOverride = null
        val client = try { component.cdnClient.get() } finally { Environment.baseUrlOverride = backend.baseUrl }
        client.newCall(Request.Builder().url("${backend.baseUrl}api/health/check/").build()).execute().use { response ->
            assertTrue(response.isSuccessful)
            assertEquals("localhost", response.request.url.host)
        }
    }

    /** A document provider that finds no row for the picked file. */
    class NoRowProvider : ContentProvider() {
        override fun onCreate() = true
        /**
         * The cursor has the size and display-name columns but no rows, so any lookup finds
         * nothing.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
            MatrixCursor(arrayOf(OpenableColumns.SIZE, OpenableColumns.DISPLAY_NAME))
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    @Test
    fun aPickedFileThatItsProviderFindsNoRowForTakesTheFallbackNameAndSize() {
        // Registers NoRowProvider under the "picked.example" authority so the URI below resolves
        // to it.
        Robolectric.setupContentProvider(NoRowProvider::class.java, "picked.example")
        val request = component.uploadFileUseCase.get().buildUploadRequest(Uri.parse("content://picked.example/docs/report.pdf"))
        // With no row, the filename matches the URI's last path segment.
        assertEquals("report.pdf", request.filename)
        // With no row, the size is -1.
        assertEquals(-1L, request.fileSize)
    }
}
