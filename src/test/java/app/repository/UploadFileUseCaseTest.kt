package app.repository

import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import app.api.EphemeralUploadApi
import app.di2.AppComponent2
import app.storage.AppResources
import app.storage.FileCacheManager
import fr.syvator.app.PandaLabApp
import fr.syvator.app.domain.entities.cdn.EphemeralUploadResponse
import fr.syvator.app.domain.entities.cdn.UploadFileRequest
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import results.Resource

/** The upload chain: UploadFileUseCase.uploadFile through CdnFileUploadAction to the CDN API. */
@RunWith(RobolectricTestRunner::class)
class UploadFileUseCaseTest {

    private val app = ApplicationProvider.getApplicationContext<PandaLabApp>()
    private val uri = Uri.parse("content://${FileCacheManager.AUTHORITY}/f1")
    private val request = UploadFileRequest("f1.pdf", 3, uri)

    private fun useCase(api: EphemeralUploadApi, files: FileCacheManager) = UploadFileUseCase(
        app, api, OkHttpClient(), files, AppResources(app),
        (app.generatedComponent() as AppComponent2).teamSessionStore.get(),
    )

    @Test
    fun aSuccessfulUploadSendsTheTokenEmitsTheResponseAndMarksTheFileUploaded() = runBlocking {
        var sentToken: String? = null
        val api = object : EphemeralUploadApi {
            override suspend fun uploadEphemeral(token: String, body: RequestBody): EphemeralUploadResponse {
                sentToken = token
                return EphemeralUploadResponse("https://cdn/f1", "eph")
            }
        }
        val files = FileCacheManager(app)
        val results = useCase(api, files).uploadFile("t", request, cdnToken = "cdn-token").toList()

        assertEquals("cdn-token", sentToken)
        assertEquals(listOf(Resource.ResourceSuccess(EphemeralUploadResponse("https://cdn/f1", "eph"))), results)
        assertTrue(uri in files.uploadedUris)
    }

    @Test
    fun aFailedUploadEmitsTheErrorAndLeavesTheFileNotUploaded() = runBlocking {
        val api = object : EphemeralUploadApi {
            override suspend fun uploadEphemeral(token: String, body: RequestBody): EphemeralUploadResponse =
                throw java.io.IOException("offline")
        }
        val files = FileCacheManager(app)
        val results = useCase(api, files).uploadFile("t", request, cdnToken = "cdn-token").toList()

        assertTrue(results.single() is Resource.ResourceError)
        assertFalse(uri in files.uploadedUris)
    }
}
