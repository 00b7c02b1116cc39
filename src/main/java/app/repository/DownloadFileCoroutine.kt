/*
 * Downloads an attachment from its CDN URL into a file made by the file manager and reports the
 * outcome as a Flow of Resource values. The flow ends early with a success when a stored copy
 * already exists, or with an error when there is no filename or the file cannot be created.
 * Otherwise an OkHttp call on the IO dispatcher streams the body through BufferedForwardingBody.
 * Its listener emits throttled progress, then the success Uri, and closes the channel.
 */
package app.repository

import android.net.Uri
import app.repository.UploadFileUseCase as CdnRepository
import app.storage.CacheEntry
import app.transfer.BufferedForwardingBody
import app.transfer.ProgressListener
import results.AppError
import results.FileOpProgress
import results.Resource

import fr.syvator.app.R
import fr.syvator.app.domain.entities.BaseAttachment

import java.time.Duration
import java.time.Instant

import java.io.IOException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.withContext

import okhttp3.Request

import okio.buffer
import okio.sink

import timber.log.Timber

class DownloadFileCoroutine(
    private val repository: CdnRepository,
    private val attachment: BaseAttachment,
    private val destinationId: String?,
    private val progressInterval: Duration,
) {

    /**
     * Turns progress and completion callbacks into Resource values on the producer channel and
     * keeps the throttling state between calls.
     */
    class DownloadProgressListener(
        attachment: BaseAttachment,
        progressInterval: Duration,
        private val sendChannel: ProducerScope<Resource<Uri>>,
        private val uri: Uri,
    ) : ProgressListener {

        /**
         * The key is read as a fallback total size and the ttl as the minimum gap between two
         * progress emissions.
         */
        private val cacheEntry = CacheEntry(attachment.size, progressInterval)

        override fun onProgress(bytesProcessed: Long, totalSize: Long) {
            val now = Instant.now()
            // A null ttl counts as zero, so every callback emits. With a 500 ms ttl, callbacks 100
            // ms and 300 ms after the last emission are skipped, and one at 600 ms is sent.
            if (Duration.between(cacheEntry.lastUpdated, now) >= (cacheEntry.ttl ?: Duration.ZERO)) {
                cacheEntry.lastUpdated = now
                // A totalSize of -1 means the length is unknown, so the cached key is used
                // instead; -1 is kept if that is null too.
                val globalSize = if (totalSize == -1L) cacheEntry.key ?: totalSize else totalSize
                // trySend never suspends, so a progress update that cannot be delivered is simply
                // dropped.
                sendChannel.trySend(Resource.ResourceProgress(FileOpProgress(bytesProcessed, globalSize)))
            }
        }

        override fun onComplete() {
            // Unlike progress, the final result must not be lost, so this blocks the calling
            // thread until it is delivered. A failure is only logged.
            val result = sendChannel.trySendBlocking(Resource.ResourceSuccess(uri))
            if (result.isFailure) {
                Timber.d("Fail to send success result")
            }
            sendChannel.close()
        }

    }

    /**
     * Nothing runs until the returned flow is collected, and each collection repeats the whole
     * lookup and download.
     */
    suspend operator fun invoke(): Flow<Resource<Uri>> {
        return channelFlow {
            val src = attachment.cdnUrl
            val filename = attachment.filename
            // Without a filename no file can be created, so the error is sent before any lookup or
            // network call.
            if (filename == null) {
                val exception = IOException(repository.resourceHelper.getString(R.string.file_manager_could_not_create_file_error))
                send(Resource.ResourceError(AppError.UnknownError(exception)))
                close()
                return@channelFlow
            }

            // A copy already stored for this attachment and destination is returned without
            // downloading again.
            val existingFile = repository.fileManager.getUri(attachment, destinationId)
            if (existingFile != null) {
                send(Resource.ResourceSuccess(existingFile))
                close()
                return@channelFlow
            }

            // A null destinationId makes the file public; otherwise it is tied to that
            // shared-files id.
            val uri = repository.fileManager.createFile(
                filename = filename,
                mimeType = attachment.mimeType,
                sha1 = attachment.sha1,
                knownSharedFilesId = destinationId,
                isPublic = destinationId == null,
                totalSize = attachment.size,
                src = src,
                overWrite = true,
                inCache = false,
            )

            if (uri == null) {
                val exception = IOException(repository.resourceHelper.getString(R.string.file_manager_could_not_create_file_error))
                send(Resource.ResourceError(AppError.UnknownError(exception)))
                close()
                return@channelFlow
            }

            val listener = DownloadProgressListener(attachment, progressInterval, this, uri)

            val request = Request.Builder()
                .url(src)
                .build()

            // Exceptions from the call, the copy or the requireNotNull checks below all end up in
            // the catch.
            try {
                withContext(Dispatchers.IO) {
                    repository.cdnClient.newCall(request).execute().use { response ->
                        if (!response.isSuccessful) {
                            // An HTTP error status ends the flow with a network error whose
                            // message includes the response description.
                            val exception = IOException(repository.resourceHelper.getString(R.string.file_manager_download_failed_error) + ": " + response)
                            send(Resource.ResourceError(AppError.NetworkError(exception)))
                            close()
                            return@withContext
                        }

                        // A missing body or output stream throws IllegalArgumentException, which
                        // the catch reports as an unknown error.
                        val body = requireNotNull(response.body) { "Response body shouldn't be null" }
                        val outputStream = requireNotNull(repository.fileManager.getOutputStream(uri)) { "getOutputSteamFromUri shouldn't be null" }

                        // use closes the buffered sink, which flushes it to the output stream,
                        // even when writeAll fails.
                        outputStream.sink().buffer().use { bufferedSink ->
                            val source = BufferedForwardingBody(body, listener).source()
                            // This only copies bytes; the success result reaches the channel
                            // through the listener's onComplete, not here.
                            bufferedSink.writeAll(source)
                        }
                    }
                }
            } catch (err: Throwable) {
                // Throwables that are not Exceptions, such as Errors, are wrapped so that they fit
                // UnknownError.
                val appError = when (err) {
                    is IOException -> AppError.NetworkError(err)
                    is Exception -> AppError.UnknownError(err)
                    else -> AppError.UnknownError(Exception(err))
                }
                send(Resource.ResourceError(appError))
                close()
            }
            // Suspends until the channel is closed by one of the paths above or by the listener.
            awaitClose()
        }
    }

}
