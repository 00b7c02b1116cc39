/*
 * Uploads a file, read from its content URI, to the CDN ephemeral endpoint as a multipart request,
 * and reports progress and the final result on a producer channel. invoke wraps the file body in a
 * progress-reporting body that calls CdnUploadCallback.onProgress as bytes are written. onProgress
 * throttles those reports using the tracker's lastUpdated time and ttl. After the API call, the
 * result is sent, the file's upload status is updated only on success, and the channel is closed.
 */
package app.repository

import app.storage.CacheEntry
import app.transfer.ContentUriRequestBody
import app.transfer.ProgressUploadBody
import fr.syvator.app.domain.adapter.DateAdapter
import fr.syvator.app.domain.entities.cdn.EphemeralUploadResponse
import fr.syvator.app.domain.entities.cdn.UploadFileRequest
import kotlinx.coroutines.channels.ProducerScope
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import results.Outcome
import results.Resource
import results.toResource
import java.time.Duration
import java.time.Instant
import results.FileOpProgress
import java.util.UUID

class CdnFileUploadAction(
    private val cdnToken: String?,
    private val repository: UploadFileUseCase,
    private val request: UploadFileRequest,
    private val progressListener: Cancellable?,
    private val timeout: Duration
) : suspend (ProducerScope<Resource<EphemeralUploadResponse>>) -> Unit {
    // Holds the upload channel and tracks progress for the file being sent.
    class CdnUploadCallback(
        request: UploadFileRequest,
        duration: Duration,
        private val channel: ProducerScope<Resource<EphemeralUploadResponse>>
    ) {
        val progressTracker = CacheEntry(request.fileSize, duration)

        /** Sends the bytes written so far, at most once per [duration]. */
        fun onProgress(bytesWritten: Long) {
            val now = Instant.now()
            // An update passes only when the time since the last one is at least ttl; a null ttl
            // counts as zero, so every write then sends. With a 500 ms ttl, a write 300 ms after
            // the last update is skipped.
            if (Duration.between(progressTracker.lastUpdated, now) >= (progressTracker.ttl ?: Duration.ZERO)) {
                progressTracker.lastUpdated = now
                // trySend never suspends, so a progress update that the channel cannot take right
                // away is dropped.
                channel.trySend(Resource.ResourceProgress(FileOpProgress(bytesWritten, progressTracker.key ?: -1L)))
            }
        }
    }

    override suspend operator fun invoke(scope: ProducerScope<Resource<EphemeralUploadResponse>>) {

        // A null token stops the upload with IllegalArgumentException before any body is built;
        // past this line cdnToken is known to be non-null.
        requireNotNull(cdnToken) { "cdnToken is missing" }

        val callback = CdnUploadCallback(request, timeout, scope)

        val body = ProgressUploadBody(
            ContentUriRequestBody(
                repository.context.contentResolver,
                request.uri
            ),
            callback,
            progressListener ?: NotCancelled
        )

        // A fresh random UUID is used as the multipart boundary for each upload.
        val multipartBody = MultipartBody.Builder(UUID.randomUUID().toString())
            .addFormDataPart("file", request.filename, body)
            .apply {
                // The expiration part is added only when the request has an expiration and
                // DateAdapter turns it into a non-null string; otherwise the form has just the
                // file part.
                if (request.expiration != null) {
                    val expirationStr = DateAdapter.instantToJson(request.expiration)
                    if (expirationStr != null) {
                        addFormDataPart("expiration", null, expirationStr.toRequestBody())
                    }
                }
            }
            .build()

        val response = repository.runInDispatcher {
            repository.cdnApi.uploadEphemeral(token = cdnToken, body = multipartBody)
        }
        // send suspends until the result is taken, so the upload status is updated and the channel
        // closed only after delivery.
        scope.send(response.toResource())
        if (response is Outcome.OutcomeSuccess) {
            repository.fileManager.updateUploadStatus(true, request.uri)
        }
        scope.close()
    }

    /** Stands for a missing listener: the upload is never cancelled. */
    private object NotCancelled : Cancellable {
        override fun isCancelled(): Boolean = false
    }
}
