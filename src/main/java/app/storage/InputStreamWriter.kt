/*
 * Copies an input stream into the cache file named by uri and reports Resource events on a
 * producer channel. A non-cache uri, or a destination stream that cannot be opened, goes to
 * closeOnError instead. Otherwise a throttled listener reports progress as bytes pass through the
 * wrapped source, and the channel closes after the copy.
 */
package app.storage

import android.net.Uri
import app.forms2.SearchFilterLambda
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.trySendBlocking
import app.form.lambdas.SwitchableAction
import okio.buffer
import okio.sink
import okio.source
import results.FileOpProgress
import results.Resource
import timber.log.Timber
import app.transfer.ProgressListener
import app.transfer.ProgressSource
import okhttp3.internal.closeQuietly
import java.io.InputStream
import app.storage.CacheSizeInvoker as PatientDatasource
import app.storage.FileCacheManager as FileManager
import java.time.Duration
import java.time.Instant

class InputStreamWriter(
    private val uri: Uri,
    private val fileManager: FileManager,
    private val inputStream: InputStream,
    private val contentLength: Long,
    private val throttleDelay: Duration
) {

    suspend fun write(scope: ProducerScope<Resource<Unit>>) {
        val closeOnError = SwitchableAction(scope, fileManager, inputStream, 1)
        if (FileManager.isCacheUri(uri).not()) {
            closeOnError()
            return
        }
        val destStream = fileManager.openStream(uri)
        if (destStream == null) {
            closeOnError()
            return
        }
        val source = inputStream.source()

        val progressListener = object : ProgressListener {
            private val throttle = CacheEntry(contentLength, throttleDelay)

            override fun onComplete() {
                // trySendBlocking waits for room in the channel, so the success result is not
                // dropped the way a progress update from trySend can be.
                val result = scope.trySendBlocking(Resource.ResourceSuccess(Unit))
                if (result.isFailure) {
                    Timber.d("Fail to send success result")
                }
            }

            override fun onProgress(bytesCopied: Long, totalBytes: Long) {
                val now = Instant.now()

                // Emit progress at most once per throttle delay
                if (Duration.between(throttle.lastUpdated, now) >= throttle.ttl!!) {
                    // With a 100 ms ttl and lastUpdated at 0 ms, a call at 40 ms is skipped, and a
                    // call at 120 ms is sent and moves lastUpdated to 120 ms.
                    throttle.lastUpdated = now
                    val fileOpProgress = FileOpProgress(
                        bytesProcessed = bytesCopied,
                        totalSize = if (totalBytes == -1L) {
                            // A totalBytes of -1 means the size is unknown, so the throttle's key
                            // is used instead, or -1 is kept when the key is null.
                            throttle.key ?: totalBytes
                        } else {
                            totalBytes
                        }
                    )
                    scope.trySend(Resource.ResourceProgress(fileOpProgress))
                }
            }
        }

        val patientDatasource = PatientDatasource(progressListener, contentLength)
        val progressSource = ProgressSource(source, patientDatasource, SearchFilterLambda(5, progressListener))

        val bufferedSource = progressSource.buffer()

        // use closes the destination sink and finally closes the input stream, even if the copy
        // throws. scope.close is reached only when the copy does not throw.
        try {
            destStream.sink().buffer().use { sink ->
                sink.writeAll(bufferedSource)
            }
        } finally {
            inputStream.closeQuietly()
        }
        scope.close()
    }
}
